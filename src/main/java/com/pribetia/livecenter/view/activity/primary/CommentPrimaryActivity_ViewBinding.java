/*
 * Connects CommentPrimaryActivity's annotated view fields to the views in its layout and clears
 * them again. The one-argument constructor searches the activity's window decor view. The
 * two-argument one looks up each id under a given root and assigns it to the matching field.
 * unbind nulls both the stored target and every bound field, and a second call throws.
 */
package com.pribetia.livecenter.view.activity.primary;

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

public class CommentPrimaryActivity_ViewBinding implements Unbinder {
    private CommentPrimaryActivity target;

    @UiThread
    public CommentPrimaryActivity_ViewBinding(CommentPrimaryActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentPrimaryActivity_ViewBinding(CommentPrimaryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // its message names the field.
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rb_comment_score, "field 'ratingBar'", RatingBar.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitleBar'", LinearLayout.class);
        target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // vLine is a plain View, so it needs no type check.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentPrimaryActivity target = this.target;
        // Nulling target first makes any later unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
