/*
 * Fills the four view fields of JumpLiveInfoDialog by looking up ids in its window, and sets them
 * back to null on unbind. The target is stored so that unbind can work only once.
 */
package com.pribetia.livecenter.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class JumpLiveInfoDialog_ViewBinding implements Unbinder {
  private JumpLiveInfoDialog target;

  @UiThread
  public JumpLiveInfoDialog_ViewBinding(JumpLiveInfoDialog target) {
    // Views are looked up in the decor view, so the dialog's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JumpLiveInfoDialog_ViewBinding(final JumpLiveInfoDialog target, View source) {
    this.target = target;
    // Each lookup throws if the view is missing or has a different type. The quoted text names the
    // field in that error.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JumpLiveInfoDialog target = this.target;
    // A second unbind throws. After the first one, target is null and all four of the dialog's
    // view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivCover = null;
    target.tvCourseName = null;
    target.tvOpen = null;
  }
}
