/*
 * Fills the close and image-row view fields of QuestionDialog by looking up ids in its window, and
 * sets them back to null on unbind. Unbind works only once.
 */
package com.pribetia.livecenter.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class QuestionDialog_ViewBinding implements Unbinder {
  private QuestionDialog target;

  @UiThread
  public QuestionDialog_ViewBinding(QuestionDialog target) {
    // Views are looked up in the decor view, so the dialog's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDialog_ViewBinding(final QuestionDialog target, View source) {
    this.target = target;
    // Each lookup throws if the view is missing or has a different type. llImg must be a
    // LinearLayout.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDialog target = this.target;
    // A second unbind throws. After the first one, both of the dialog's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.llImg = null;
  }
}
