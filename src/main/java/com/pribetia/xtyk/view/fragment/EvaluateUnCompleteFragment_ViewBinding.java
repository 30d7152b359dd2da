/*
 * Binds the five views of the uncompleted-evaluation layout into an EvaluateUnCompleteFragment and
 * clears them again. The constructor looks up each id under the given source view and casts it to
 * the field's type. unbind nulls the same fields and detaches the target, so it can run only once
 * per binding.
 */
package com.pribetia.xtyk.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.LVCircularJump;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class EvaluateUnCompleteFragment_ViewBinding implements Unbinder {
  private EvaluateUnCompleteFragment target;

  @UiThread
  public EvaluateUnCompleteFragment_ViewBinding(EvaluateUnCompleteFragment target, View source) {
    // Keeping the target lets unbind reach the fields later; a null here marks the binding as
    // already cleared.
    this.target = target;

    target.ptrUnComplete = Utils.findRequiredViewAsType(source, R.id.ptr_evaluate_unComplete, "field 'ptrUnComplete'", PtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.evaluate_unComplete_list, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.lv_circular_jump, "field 'loadingView'", LVCircularJump.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'ivEmpty'", ImageView.class);
    target.btnAssembly = Utils.findRequiredViewAsType(source, R.id.btn_assembly, "field 'btnAssembly'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateUnCompleteFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrUnComplete = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.ivEmpty = null;
    target.btnAssembly = null;
  }
}
