package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.view.interface4view.ILoginCenterView;

/**
 * The log-in of the SIP (unified identity) platforms, kept by the log-in screen beside its other
 * presenters.
 */
public class SipLoginPresenter {

    private final Context context;
    private final ILoginCenterView view;

    public SipLoginPresenter(Context context, ILoginCenterView view) {
        this.context = context;
        this.view = view;
    }
}
