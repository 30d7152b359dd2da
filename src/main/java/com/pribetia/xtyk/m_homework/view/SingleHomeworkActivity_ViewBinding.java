/*
 * Connects each view field of SingleHomeworkActivity to its view in the activity's layout, and
 * later clears those fields. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. The two-argument constructor does the lookups, where
 * Utils.findRequiredViewAsType fails with an exception citing the quoted field name if an id is
 * absent or its view has another type. unbind nulls the stored target before clearing the fields,
 * so it works once and a second call throws IllegalStateException.
 */
package com.pribetia.xtyk.m_homework.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.xtyk.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class SingleHomeworkActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private SingleHomeworkActivity target;

  @UiThread
  public SingleHomeworkActivity_ViewBinding(SingleHomeworkActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleHomeworkActivity_ViewBinding(SingleHomeworkActivity target, View source) {
    this.target = target;

    target.ovSingleHomework = Utils.findRequiredViewAsType(source, R.id.ov_revise_homework, "field 'ovSingleHomework'", ObserveWebView.class);
    target.etReviseHomeworkContent = Utils.findRequiredViewAsType(source, R.id.et_revise_homework_text, "field 'etReviseHomeworkContent'", EditText.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_revise_homework_img_list, "field 'rvImgs'", RecyclerView.class);
    target.ivReviseHomework = Utils.findRequiredViewAsType(source, R.id.iv_revise_homework, "field 'ivReviseHomework'", ImageView.class);
    target.llReviseHomework = Utils.findRequiredViewAsType(source, R.id.ll_revise_homework, "field 'llReviseHomework'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This field is a CropImageView, so the layout element with this id must be that cropper view
    // or a subclass.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", CropImageView.class);
    target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    target.btnPicture = Utils.findRequiredViewAsType(source, R.id.btn_picture, "field 'btnPicture'", Button.class);
    target.btnPictureCancel = Utils.findRequiredViewAsType(source, R.id.btn_picture_cancel, "field 'btnPictureCancel'", Button.class);
    target.btnRotateLeft = Utils.findRequiredViewAsType(source, R.id.btn_rotate_left, "field 'btnRotateLeft'", Button.class);
    target.btnRotateRight = Utils.findRequiredViewAsType(source, R.id.btn_rotate_right, "field 'btnRotateRight'", Button.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleHomeworkActivity target = this.target;
    // Checking and clearing the target before touching the fields makes a repeated unbind fail
    // fast instead of acting on an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be released even while the activity object
    // itself is still referenced.
    target.ovSingleHomework = null;
    target.etReviseHomeworkContent = null;
    target.rvImgs = null;
    target.ivReviseHomework = null;
    target.llReviseHomework = null;
    target.tvCancel = null;
    target.tvFinish = null;
    target.tvTitle = null;
    target.rlRecord = null;
    target.ivBack = null;
    target.ivPicture = null;
    target.llPicture = null;
    target.btnPicture = null;
    target.btnPictureCancel = null;
    target.btnRotateLeft = null;
    target.btnRotateRight = null;
    target.llContent = null;
  }
}
