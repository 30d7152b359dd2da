/*
 * Looks up the activity's RecyclerView and SwipeRefreshLayout by id and assigns them to its
 * package-visible fields. unbind nulls those fields again, and a second unbind throws.
 */
package com.pribetia.xtyk.m_homework.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class FileHomeworkSubmitListActivity_ViewBinding implements Unbinder {
  private FileHomeworkSubmitListActivity target;

  @UiThread
  public FileHomeworkSubmitListActivity_ViewBinding(FileHomeworkSubmitListActivity target) {
    // Uses the window's decor view as the search root, so both ids must be somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileHomeworkSubmitListActivity_ViewBinding(FileHomeworkSubmitListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.rcvSubmitList = Utils.findRequiredViewAsType(source, R.id.rcv_file_homework_submit_list, "field 'rcvSubmitList'", RecyclerView.class);
    target.srlSubmitList = Utils.findRequiredViewAsType(source, R.id.srl_file_homework_submit_list, "field 'srlSubmitList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileHomeworkSubmitListActivity target = this.target;
    // The target is cleared right after this check, so a repeated unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSubmitList = null;
    target.srlSubmitList = null;
  }
}
