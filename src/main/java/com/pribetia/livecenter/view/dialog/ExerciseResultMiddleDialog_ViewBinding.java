/*
 * Sets the five view fields of ExerciseResultMiddleDialog from a root view and nulls them in
 * unbind. findRequiredViewAsType throws, naming the field, if an id is missing or the view has
 * another type.
 */
package com.pribetia.livecenter.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.base_widget.progress.HorizontalProgressBar;
import com.pribetia.livecenter.R;

public class ExerciseResultMiddleDialog_ViewBinding implements Unbinder {
  private ExerciseResultMiddleDialog target;

  @UiThread
  public ExerciseResultMiddleDialog_ViewBinding(ExerciseResultMiddleDialog target) {
    // Uses the dialog window's decor view as the root, so the content view must be set before
    // binding. The dialog's constructor does this before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseResultMiddleDialog_ViewBinding(ExerciseResultMiddleDialog target, View source) {
    this.target = target;

    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_result_desc, "field 'tvDesc'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_result, "field 'progressBar'", HorizontalProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseResultMiddleDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so a failed repeat call can't reach
    // them.
    this.target = null;

    target.tvConfirm = null;
    target.ivClose = null;
    target.tvScore = null;
    target.tvDesc = null;
    target.progressBar = null;
  }
}
