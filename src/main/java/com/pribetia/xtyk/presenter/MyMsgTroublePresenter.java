/*
 * Holds one Handler bound to the Looper of the thread that constructs the presenter.
 */
package com.pribetia.xtyk.presenter;

import android.os.Handler;

public class MyMsgTroublePresenter {
    Handler mHandler = new Handler();
}
