package com.pribetia.xtyk.bean.eventbus;

/**
 * Holds a single boolean set by the constructor; isRefresh and setRefresh read and replace it with
 * no other logic.
 */
public class RefreshQuestionBankBus {

    private boolean isRefresh;

    public RefreshQuestionBankBus(boolean isRefresh){
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
