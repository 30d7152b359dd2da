// Stand-in for the dropdown menu library's DropdownUtils: holds the columns of one screen and its
// mask; opens one column at a time, and hide() closes all and reports to the AnimationEndCallback.
package fj.dropdownmenu.lib.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import fj.dropdownmenu.lib.view.DropdownColumnView;

import java.util.ArrayList;
import java.util.List;

public class DropdownUtils {
    private final List<DropdownColumnView> columns = new ArrayList<>();
    private View mask;
    private AnimationEndCallback callback;
    private DropdownColumnView current;

    public interface AnimationEndCallback {
        void onAnimationEnd();
    }

    public void init(Activity activity, View mask, AnimationEndCallback callback) {
        this.mask = mask;
        this.callback = callback;
        if (mask != null) {
            mask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
        }
    }

    public void initFragment(Activity activity, Fragment fragment, View rootView, View mask, AnimationEndCallback callback) {
        init(activity, mask, callback);
    }

    public void add(DropdownColumnView column) {
        if (!columns.contains(column)) {
            columns.add(column);
        }
    }

    /** Opens the column, or closes it when it is the one open. */
    public void toggle(DropdownColumnView column) {
        if (current == column) {
            hide();
            return;
        }
        for (DropdownColumnView other : columns) {
            if (other != column) {
                other.close();
            }
        }
        current = column;
        column.open();
        if (mask != null) {
            mask.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        for (DropdownColumnView column : columns) {
            column.close();
        }
        current = null;
        if (mask != null) {
            mask.setVisibility(View.GONE);
        }
        if (callback != null) {
            callback.onAnimationEnd();
        }
    }
}
