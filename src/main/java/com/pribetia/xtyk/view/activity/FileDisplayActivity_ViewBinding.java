/*
 * Binds FileDisplayActivity's mSuperFileView field to the sfv_file_reader view, found either in
 * the window's decor view or in a given source. unbind clears the field and throws if called a
 * second time.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.SuperFileView;

public class FileDisplayActivity_ViewBinding implements Unbinder {
  private FileDisplayActivity target;

  @UiThread
  public FileDisplayActivity_ViewBinding(FileDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDisplayActivity_ViewBinding(FileDisplayActivity target, View source) {
    this.target = target;

    target.mSuperFileView = Utils.findRequiredViewAsType(source, R.id.sfv_file_reader, "field 'mSuperFileView'", SuperFileView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail fast.
    this.target = null;

    target.mSuperFileView = null;
  }
}
