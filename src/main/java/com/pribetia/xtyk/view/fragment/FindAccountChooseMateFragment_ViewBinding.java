/*
 * Binds the classmate-choice layout's recycler view, change text, next and previous buttons and
 * loading animation into a FindAccountChooseMateFragment. Each lookup names its field in the
 * description, so a missing or mistyped view is reported by field. unbind nulls every bound field
 * and detaches the target.
 */
package com.pribetia.xtyk.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.LVCircularJump;

public class FindAccountChooseMateFragment_ViewBinding implements Unbinder {
  private FindAccountChooseMateFragment target;

  @UiThread
  public FindAccountChooseMateFragment_ViewBinding(FindAccountChooseMateFragment target,
      View source) {
    this.target = target;

    // The recycler view must exist before the fragment's setupAdapter runs, since that method
    // configures it straight after binding.
    target.rvMate = Utils.findRequiredViewAsType(source, R.id.rv_mate, "field 'rvMate'", RecyclerView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.btnLastStep = Utils.findRequiredViewAsType(source, R.id.btn_last_step, "field 'btnLastStep'", Button.class);
    target.mlvCircularJump = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'mlvCircularJump'", LVCircularJump.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindAccountChooseMateFragment target = this.target;
    // Clearing twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMate = null;
    target.tvChange = null;
    target.btnNext = null;
    target.btnLastStep = null;
    target.mlvCircularJump = null;
  }
}
