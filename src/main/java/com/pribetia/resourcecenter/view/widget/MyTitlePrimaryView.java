/*
 * A MyTitleView with no changes; its one constructor just passes the context up.
 */
package com.pribetia.resourcecenter.view.widget;

import android.content.Context;

/**
 * 小学页面的导航栏标题（同 MyTitleView）
 */
public class MyTitlePrimaryView extends MyTitleView {

    public MyTitlePrimaryView(Context context) {
        super(context);
    }
}
