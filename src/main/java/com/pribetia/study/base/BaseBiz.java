package com.pribetia.study.base;

import android.content.Context;

/**
 * Base of the biz classes that build their own service from the Retrofit of the server setting:
 * the same base as the question part's (with rx, services may return Observables).
 */
public class BaseBiz extends com.pribetia.askquestions.common.network.BaseBiz {

    public BaseBiz(Context context, boolean rx) {
        super(context, rx);
    }
}
