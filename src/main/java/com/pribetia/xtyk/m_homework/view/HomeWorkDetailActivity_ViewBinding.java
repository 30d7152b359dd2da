/*
 * Connects eleven view fields of HomeWorkDetailActivity to the views in its layout and later
 * disconnects them. Construction looks up each view by resource id under a root view and assigns
 * it, cast to the declared type, straight into the activity's fields, so those fields cannot be
 * private. unbind() reverses this exactly once. The binding's only state is its reference to the
 * activity, which also marks whether it is still bound.
 */
package com.pribetia.xtyk.m_homework.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.xtyk.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class HomeWorkDetailActivity_ViewBinding implements Unbinder {
  private HomeWorkDetailActivity target;

  @UiThread
  public HomeWorkDetailActivity_ViewBinding(HomeWorkDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkDetailActivity_ViewBinding(HomeWorkDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent under source or the view is not of the
    // requested class; the quoted field name is used only in that error message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ObserveWebView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.homework_detail_back, "field 'rlBack'", RelativeLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'tvSubmit'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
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
    HomeWorkDetailActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so code that touches them
    // after unbind sees null.
    target.webView = null;
    target.rlBack = null;
    target.tvSubmit = null;
    target.title = null;
    target.ivPicture = null;
    target.llPicture = null;
    target.btnPicture = null;
    target.btnPictureCancel = null;
    target.btnRotateLeft = null;
    target.btnRotateRight = null;
    target.llContent = null;
  }
}
