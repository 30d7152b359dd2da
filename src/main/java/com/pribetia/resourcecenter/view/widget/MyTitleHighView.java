/*
 * Adds nothing beyond MyTitleView: selection still switches between the bold and default typeface.
 */
package com.pribetia.resourcecenter.view.widget;

import android.content.Context;

/**
 * 高中页面的导航栏标题（同 MyTitleView）
 */
public class MyTitleHighView extends MyTitleView {

    public MyTitleHighView(Context context) {
        super(context);
    }
}
