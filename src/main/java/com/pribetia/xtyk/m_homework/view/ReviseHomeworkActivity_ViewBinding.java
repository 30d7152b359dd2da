/*
 * Connects sixteen view fields of ReviseHomeworkActivity to views in its layout through
 * ButterKnife, and clears the same sixteen fields on unbind. Each lookup fails at once if an id is
 * absent or the view has another type, with a message naming the field. The binding is single-use:
 * after unbind the target is dropped and any further unbind throws.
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

public class ReviseHomeworkActivity_ViewBinding implements Unbinder {
  private ReviseHomeworkActivity target;

  @UiThread
  public ReviseHomeworkActivity_ViewBinding(ReviseHomeworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviseHomeworkActivity_ViewBinding(ReviseHomeworkActivity target, View source) {
    this.target = target;

    target.etReviseHomeworkContent = Utils.findRequiredViewAsType(source, R.id.et_revise_homework_text, "field 'etReviseHomeworkContent'", EditText.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_revise_homework_img_list, "field 'rvImgs'", RecyclerView.class);
    target.ovReviseHomework = Utils.findRequiredViewAsType(source, R.id.ov_revise_homework, "field 'ovReviseHomework'", ObserveWebView.class);
    target.ivReviseHomework = Utils.findRequiredViewAsType(source, R.id.iv_revise_homework, "field 'ivReviseHomework'", ImageView.class);
    target.llReviseHomework = Utils.findRequiredViewAsType(source, R.id.ll_revise_homework, "field 'llReviseHomework'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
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
    ReviseHomeworkActivity target = this.target;
    // Guards against a second unbind, since the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is reset here, so a field added to one list must be
    // added to the other.
    target.etReviseHomeworkContent = null;
    target.rvImgs = null;
    target.ovReviseHomework = null;
    target.ivReviseHomework = null;
    target.llReviseHomework = null;
    target.tvCancel = null;
    target.ivBack = null;
    target.tvFinish = null;
    target.rlRecord = null;
    target.ivPicture = null;
    target.llPicture = null;
    target.btnPicture = null;
    target.btnPictureCancel = null;
    target.btnRotateLeft = null;
    target.btnRotateRight = null;
    target.llContent = null;
  }
}
