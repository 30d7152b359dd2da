/*
 * Binds UserMsgActivity's annotated view fields. The constructor finds each view by id under a
 * root view and assigns it to the matching activity field, checking its type. The one-argument
 * constructor uses the window's decor view as that root. unbind nulls the same fields and the
 * stored target, and it may be called only once.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class UserMsgActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings were already cleared.
   */
  private UserMsgActivity target;

  @UiThread
  public UserMsgActivity_ViewBinding(UserMsgActivity target) {
    // The decor view is the window's top view, so every view in the activity layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMsgActivity_ViewBinding(UserMsgActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the error. Removing or retyping a view in the layout therefore makes
    // onCreate fail at bind.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_usermessage_back, "field 'rlBack'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_usermessage_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_usermessage_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_usermessage_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_usermessage_birthday, "field 'tvBirthday'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_usermessage_school, "field 'tvSchool'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_usermessage_period, "field 'tvPeriod'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_usermessage_grade, "field 'tvGrade'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_usermessage_class, "field 'tvClass'", TextView.class);
    target.rlChangeHead = Utils.findRequiredViewAsType(source, R.id.rl_usermessage_changeHead, "field 'rlChangeHead'", RelativeLayout.class);
    target.rlGrade = Utils.findRequiredViewAsType(source, R.id.rl_grade, "field 'rlGrade'", RelativeLayout.class);
    target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    target.btnPicture = Utils.findRequiredViewAsType(source, R.id.btn_picture, "field 'btnPicture'", Button.class);
    target.btnPictureCancel = Utils.findRequiredViewAsType(source, R.id.btn_picture_cancel, "field 'btnPictureCancel'", Button.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.cImageView = Utils.findRequiredViewAsType(source, R.id.CropImageView, "field 'cImageView'", CropImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMsgActivity target = this.target;
    // A second call to unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so none can be used after
    // unbinding.
    target.rlBack = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvSchool = null;
    target.tvPeriod = null;
    target.tvGrade = null;
    target.tvClass = null;
    target.rlChangeHead = null;
    target.rlGrade = null;
    target.llPicture = null;
    target.btnPicture = null;
    target.btnPictureCancel = null;
    target.llContent = null;
    target.cImageView = null;
  }
}
