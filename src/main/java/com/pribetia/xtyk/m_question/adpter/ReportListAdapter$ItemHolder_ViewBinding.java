/*
 * Connects ItemHolder's checkbox and container fields to views found by id in an item view, and
 * clears them on unbind. The constructor fails if either required view is missing or has the wrong
 * type. unbind works once: it nulls target first, so a second call throws IllegalStateException.
 */
package com.pribetia.xtyk.m_question.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class ReportListAdapter$ItemHolder_ViewBinding implements Unbinder {

    private ReportListAdapter.ItemHolder target;

    @UiThread
    public ReportListAdapter$ItemHolder_ViewBinding(ReportListAdapter.ItemHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view type differs; the
        // description string names the field in that error.
        target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_single_choose, "field 'llChoose'", LinearLayout.class);
        target.cbReportItem = Utils.findRequiredViewAsType(source, R.id.cb_report, "field 'cbReportItem'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportListAdapter.ItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llChoose = null;
        target.cbReportItem = null;
    }


}
