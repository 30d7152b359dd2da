package com.pribetia.xtyk.bean.eventbus;

/**
 * Carries one boolean isRefresh, set at construction and changeable through setRefresh; under
 * JavaBeans naming the property is refresh.
 */
public class RefreshEvaluateBus {

    private boolean isRefresh;

    public RefreshEvaluateBus(boolean isRefresh){
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
