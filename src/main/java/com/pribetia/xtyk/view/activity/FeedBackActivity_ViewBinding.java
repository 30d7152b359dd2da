/*
 * Binds FeedBackActivity's view fields to views looked up by id, matching the @BindView
 * annotations in that activity. The constructor resolves each required view from the source view,
 * and ButterKnife's findRequiredViewAsType fails when a view is missing or has another type.
 * unbind nulls every field and works only once, because the target is cleared and a second call
 * throws.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.theartofdev.edmodo.cropper.CropImageView;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Without an explicit source, the window's decor view is searched, so the activity's content
    // view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised for a missing or mistyped view.
    target.spModule = Utils.findRequiredViewAsType(source, R.id.sp_module, "field 'spModule'", MaterialSpinner.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rlLoadingBar = Utils.findRequiredViewAsType(source, R.id.rl_loading_bar, "field 'rlLoadingBar'", RelativeLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_feedBack, "field 'etContent'", EditText.class);
    target.etModuleDec = Utils.findRequiredViewAsType(source, R.id.et_module_dec, "field 'etModuleDec'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_add_img, "field 'rvImg'", RecyclerView.class);
    target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    target.btnPicture = Utils.findRequiredViewAsType(source, R.id.btn_picture, "field 'btnPicture'", Button.class);
    target.btnPictureCancel = Utils.findRequiredViewAsType(source, R.id.btn_picture_cancel, "field 'btnPictureCancel'", Button.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.cImageView = Utils.findRequiredViewAsType(source, R.id.CropImageView, "field 'cImageView'", CropImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields marks this binder as spent.
    this.target = null;

    target.spModule = null;
    target.rlBack = null;
    target.rlLoadingBar = null;
    target.ivLoading = null;
    target.btnSubmit = null;
    target.etContent = null;
    target.etModuleDec = null;
    target.rvImg = null;
    target.llPicture = null;
    target.btnPicture = null;
    target.btnPictureCancel = null;
    target.llContent = null;
    target.cImageView = null;
  }
}
