/*
 * Only forwards the context to MyTitleView, so it behaves exactly like that title.
 */
package com.pribetia.resourcecenter.view.widget;

import android.content.Context;

/**
 * 初中页面的导航栏标题（同 MyTitleView）
 */
public class MyTitleMiddleView extends MyTitleView {

    public MyTitleMiddleView(Context context) {
        super(context);
    }
}
