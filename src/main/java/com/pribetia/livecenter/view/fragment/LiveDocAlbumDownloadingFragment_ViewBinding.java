/*
 * Binds the list, edit bar, select-all check box and delete button of
 * LiveDocAlbumDownloadingFragment by id. Clicks on the check box and the button are routed to
 * onViewClicked, and unbind reverses all of it.
 */
package com.pribetia.livecenter.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class LiveDocAlbumDownloadingFragment_ViewBinding implements Unbinder {
  private LiveDocAlbumDownloadingFragment target;

  /**
   * These references are kept so unbind can detach the click listeners it installed.
   */
  private View cbSelectAllView;
  private View btnDeleteView;

  @UiThread
  public LiveDocAlbumDownloadingFragment_ViewBinding(final LiveDocAlbumDownloadingFragment target,
      View source) {
    this.target = target;

    View view;
    target.rcvAlbumList = Utils.findRequiredViewAsType(source, R.id.rcv_album_list, "field 'rcvAlbumList'", RecyclerView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    // The message names both the field and the method, because a missing view breaks both
    // bindings.
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'onViewClicked'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", AppCompatCheckBox.class);
    cbSelectAllView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
    // posted to the main thread runs, so a double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDocAlbumDownloadingFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvAlbumList = null;
    target.llEdit = null;
    target.cbSelectAll = null;
    target.btnDelete = null;

    // Removing the listeners drops their references to the fragment, so clicks after unbind do not
    // reach it.
    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
