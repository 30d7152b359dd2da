/*
 * Binds NoteListActivity's @BindView fields: each view is looked up by id in the activity's decor
 * view, or in a given root view, and assigned to the matching field. unbind nulls those fields and
 * drops its reference to the activity, so a second call throws.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.LVCircularJump;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NoteListActivity_ViewBinding implements Unbinder {
  private NoteListActivity target;

  @UiThread
  public NoteListActivity_ViewBinding(NoteListActivity target) {
    // With no root view given, the lookup uses the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteListActivity_ViewBinding(NoteListActivity target, View source) {
    this.target = target;

    // A missing view or a wrong type throws, and the message names the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
    target.noteFilter = Utils.findRequiredViewAsType(source, R.id.ll_note_filter, "field 'noteFilter'", LinearLayout.class);
    target.noteRcv = Utils.findRequiredViewAsType(source, R.id.note_rcv, "field 'noteRcv'", RecyclerView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.note_list_ptr_classic_frameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.lvCircularJump = Utils.findRequiredViewAsType(source, R.id.lv_circular_jump, "field 'lvCircularJump'", LVCircularJump.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'empty'", ImageView.class);
    target.mKeyword = Utils.findRequiredViewAsType(source, R.id.tv_note_search_keyword, "field 'mKeyword'", TextView.class);
    target.noteClearBtn = Utils.findRequiredViewAsType(source, R.id.rl_note_clear_keyword, "field 'noteClearBtn'", RelativeLayout.class);
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_note_searchView, "field 'mSearchBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteListActivity target = this.target;
    // Throws if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.noteFilter = null;
    target.noteRcv = null;
    target.ptrClassicFrameLayout = null;
    target.lvCircularJump = null;
    target.empty = null;
    target.mKeyword = null;
    target.noteClearBtn = null;
    target.mSearchBar = null;
  }
}
