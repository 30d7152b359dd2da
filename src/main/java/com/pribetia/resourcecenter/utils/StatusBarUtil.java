/*
 * Pushes a view's content below a transparent status bar by adding the status bar height to its
 * top padding, and also to its height when that height is a fixed size. The height comes from the
 * platform's status bar dimen resource, or is 0 when that resource is absent.
 */
package com.pribetia.resourcecenter.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏：页面内容画到透明状态栏下面时，顶部的 View 要让出状态栏的高度
 */
public class StatusBarUtil {

    /**
     * 给 view 的顶部加上状态栏的高度（固定高度的 view 同时加高）
     */
    public static void setPaddingSmart(Context context, View view) {
        // Below KitKat, or with no view, nothing changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || view == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a positive fixed height grows, because MATCH_PARENT and WRAP_CONTENT are negative.
        // For example, a 48px bar with a 24px status bar becomes 72px, so the extra padding does
        // not squeeze its content.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
        }
        // The height is added to the existing top padding, so calling this twice on one view
        // doubles the offset.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A resource id of 0 means the dimen was not found, which gives no offset.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
