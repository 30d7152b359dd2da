/*
 * Binds the three view fields of the student detail view holder to views looked up by id in a
 * given root view, and clears them again on unbind. Construction fills the fields. Unbind works
 * once: a second call finds the target already null and throws.
 */
package com.pribetia.xtyk.m_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FileHomeworkStudentDetailAdapter$StudentDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; a null value here means the bindings are already cleared.
   */
  private FileHomeworkStudentDetailAdapter.StudentDetailViewHolder target;

  @UiThread
  public FileHomeworkStudentDetailAdapter$StudentDetailViewHolder_ViewBinding(
      FileHomeworkStudentDetailAdapter.StudentDetailViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is missing from the
    // source view or the view has the wrong type.
    target.cvAvatar = Utils.findRequiredViewAsType(source, R.id.cv_submit_list_avatar, "field 'cvAvatar'", CircleImageView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_submit_list_student_name, "field 'tvStudentName'", TextView.class);
    target.ratingScore = Utils.findRequiredViewAsType(source, R.id.rating_submit_list, "field 'ratingScore'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileHomeworkStudentDetailAdapter.StudentDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call fails at the check above.
    this.target = null;

    target.cvAvatar = null;
    target.tvStudentName = null;
    target.ratingScore = null;
  }
}
