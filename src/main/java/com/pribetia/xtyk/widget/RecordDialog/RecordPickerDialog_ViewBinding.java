/*
 * Connects RecordPickerDialog's view fields to the views found by id in an inflated layout, and
 * clears them again on unbind.
 */
package com.pribetia.xtyk.widget.RecordDialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.HorVoiceView;
import com.pribetia.xtyk.widget.RecordView;

public class RecordPickerDialog_ViewBinding implements Unbinder {
  private RecordPickerDialog target;

  @UiThread
  public RecordPickerDialog_ViewBinding(RecordPickerDialog target, View source) {
    this.target = target;

    // Each lookup carries the field's name, so a missing view or a view of the wrong type raises
    // an error that names the field.
    target.voiceView = Utils.findRequiredViewAsType(source, R.id.voiceView_dialog_record_picker, "field 'voiceView'", HorVoiceView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_record_picker_title, "field 'tvTitle'", TextView.class);
    target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view_dialog_record_picker, "field 'recordView'", RecordView.class);
    target.tvSaveRecord = Utils.findRequiredViewAsType(source, R.id.tv_dialog_record_picker_save, "field 'tvSaveRecord'", TextView.class);
    target.tvCancelRecord = Utils.findRequiredViewAsType(source, R.id.tv_dialog_record_picker_cancel, "field 'tvCancelRecord'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_dialog_record_picker_close, "field 'tvClose'", TextView.class);
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.ll_dialog_record_picker_bottom_action, "field 'llBottomAction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordPickerDialog target = this.target;
    // The target is set to null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's references to the views while the dialog object
    // itself may still live.
    target.voiceView = null;
    target.tvTitle = null;
    target.recordView = null;
    target.tvSaveRecord = null;
    target.tvCancelRecord = null;
    target.tvClose = null;
    target.llBottomAction = null;
  }
}
