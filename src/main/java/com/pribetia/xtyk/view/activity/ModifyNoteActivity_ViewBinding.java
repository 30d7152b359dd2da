/*
 * Connects ModifyNoteActivity's note editor, submit text and back icon to its fields by id,
 * searching under the window's decor view unless another root is given, and nulls them in unbind.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class ModifyNoteActivity_ViewBinding implements Unbinder {
  private ModifyNoteActivity target;

  @UiThread
  public ModifyNoteActivity_ViewBinding(ModifyNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNoteActivity_ViewBinding(ModifyNoteActivity target, View source) {
    this.target = target;

    // Throws, naming 'etContent', if R.id.content is missing or is not an EditText.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'etContent'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'tvSubmit'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNoteActivity target = this.target;
    // A second unbind finds target already null and throws, because target is cleared before the
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvSubmit = null;
    target.ivBack = null;
  }
}
