/*
 * Sets each view field of CommentHighActivity from a root view and clears them again in unbind.
 * The one-argument constructor uses the activity window's decor view as that root.
 */
package com.pribetia.livecenter.view.activity.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.view.widget.RatingBar;

/**
 * Binds the annotated view fields of CommentHighActivity. findRequiredViewAsType throws, naming
 * the field, if an id is missing or the view has another type.
 */
public class CommentHighActivity_ViewBinding implements Unbinder {
  private CommentHighActivity target;

  @UiThread
  public CommentHighActivity_ViewBinding(CommentHighActivity target) {
    // The decor view covers the whole window, so the layout must already be set. The activity's
    // onCreate calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentHighActivity_ViewBinding(CommentHighActivity target, View source) {
    this.target = target;

    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rb_comment_score, "field 'ratingBar'", RatingBar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitleBar'", LinearLayout.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // vLine is declared as a plain View, so it needs no type check.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentHighActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, and then every view field is nulled, so the activity
    // no longer holds its views after unbinding.
    this.target = null;

    target.tvCommit = null;
    target.ratingBar = null;
    target.ivBack = null;
    target.tvComment = null;
    target.llTitleBar = null;
    target.rcvContent = null;
    target.etContent = null;
    target.vLine = null;
  }
}
