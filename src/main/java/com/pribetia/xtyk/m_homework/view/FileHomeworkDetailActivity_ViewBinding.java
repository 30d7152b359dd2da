/*
 * Looks up twenty views of the file homework detail layout and stores each one in a field of
 * FileHomeworkDetailActivity; unbind later sets the same twenty fields back to null. Only fields
 * are bound here and no click listeners are attached, so unbind has no listener to detach. Each
 * lookup requires the view to exist and to have the declared type.
 */
package com.pribetia.xtyk.m_homework.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class FileHomeworkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a repeat unbind is
   * detected.
   */
  private FileHomeworkDetailActivity target;

  @UiThread
  public FileHomeworkDetailActivity_ViewBinding(FileHomeworkDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must be inside the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileHomeworkDetailActivity_ViewBinding(FileHomeworkDetailActivity target, View source) {
    this.target = target;

    // This field is filled from the view with id iv_file_homework_detail_cancel; if that id is
    // missing or the view is not an ImageView, an exception naming the field is thrown.
    target.ivFileHomeworkDetailBack = Utils.findRequiredViewAsType(source, R.id.iv_file_homework_detail_cancel, "field 'ivFileHomeworkDetailBack'", ImageView.class);
    target.tvFileHomeworkDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_file_homework_detail_title, "field 'tvFileHomeworkDetailTitle'", TextView.class);
    target.tvFileHomeworkDetailSubmit = Utils.findRequiredViewAsType(source, R.id.tv_file_homework_detail_submit, "field 'tvFileHomeworkDetailSubmit'", TextView.class);
    target.llFileHomeworkDetail = Utils.findRequiredViewAsType(source, R.id.ll_file_homework_detail, "field 'llFileHomeworkDetail'", LinearLayout.class);
    // Filled from id tv_file_homework_detail_description, so the field name and the id differ.
    target.tvHomeworkDetailDescription = Utils.findRequiredViewAsType(source, R.id.tv_file_homework_detail_description, "field 'tvHomeworkDetailDescription'", TextView.class);
    // The audio and media lists are bound as RecyclerView; no adapters or layout managers are set
    // here.
    target.rvFileHomeworkDetailAudio = Utils.findRequiredViewAsType(source, R.id.rv_file_homework_detail_audio, "field 'rvFileHomeworkDetailAudio'", RecyclerView.class);
    target.rvFileHomeworkDetailMedia = Utils.findRequiredViewAsType(source, R.id.rv_file_homework_detail_media, "field 'rvFileHomeworkDetailMedia'", RecyclerView.class);
    // Collapse row container; its arrow icon on the next line comes from id
    // iv_homework_detail_collapse_arrow.
    target.rlFileHomeworkDetailCollapse = Utils.findRequiredViewAsType(source, R.id.rl_file_homework_detail_collapse, "field 'rlFileHomeworkDetailCollapse'", RelativeLayout.class);
    target.ivFileHomeworkDetailCollapseArrow = Utils.findRequiredViewAsType(source, R.id.iv_homework_detail_collapse_arrow, "field 'ivFileHomeworkDetailCollapseArrow'", ImageView.class);
    // A third RecyclerView, for the my_media list.
    target.rvFileHomeworkDetailMyMedia = Utils.findRequiredViewAsType(source, R.id.rv_file_homework_detail_my_media, "field 'rvFileHomeworkDetailMyMedia'", RecyclerView.class);
    // Menu container, followed by four entries (record voice, take photo, take video, pick file),
    // each bound as a RelativeLayout container plus its ImageView icon.
    target.llFileHomeworkDetailMenu = Utils.findRequiredViewAsType(source, R.id.ll_file_homework_detail_menu, "field 'llFileHomeworkDetailMenu'", LinearLayout.class);
    target.rlFileHomeworkDetailRecordVoice = Utils.findRequiredViewAsType(source, R.id.rl_file_homework_detail_record_voice, "field 'rlFileHomeworkDetailRecordVoice'", RelativeLayout.class);
    target.ivFileHomeworkDetailRecordVoice = Utils.findRequiredViewAsType(source, R.id.iv_file_homework_detail_record_voice, "field 'ivFileHomeworkDetailRecordVoice'", ImageView.class);
    target.rlFileHomeworkDetailTakePhoto = Utils.findRequiredViewAsType(source, R.id.rl_file_homework_detail_take_photo, "field 'rlFileHomeworkDetailTakePhoto'", RelativeLayout.class);
    target.ivFileHomeworkDetailTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_file_homework_detail_take_photo, "field 'ivFileHomeworkDetailTakePhoto'", ImageView.class);
    target.rlFileHomeworkDetailTakeVideo = Utils.findRequiredViewAsType(source, R.id.rl_file_homework_detail_take_video, "field 'rlFileHomeworkDetailTakeVideo'", RelativeLayout.class);
    target.ivFileHomeworkDetailTakeVideo = Utils.findRequiredViewAsType(source, R.id.iv_file_homework_detail_take_video, "field 'ivFileHomeworkDetailTakeVideo'", ImageView.class);
    target.rlFileHomeworkDetailPickFile = Utils.findRequiredViewAsType(source, R.id.rl_file_homework_detail_pick_file, "field 'rlFileHomeworkDetailPickFile'", RelativeLayout.class);
    target.ivFileHomeworkDetailPickFile = Utils.findRequiredViewAsType(source, R.id.iv_file_homework_detail_pick_file, "field 'ivFileHomeworkDetailPickFile'", ImageView.class);
    // Label of the collapse row. If any lookup above throws, the constructor stops and the fields
    // after it stay unset.
    target.tvFileHomeworkDetailCollapseLabel = Utils.findRequiredViewAsType(source, R.id.tv_file_homework_detail_collapse_label, "field 'tvFileHomeworkDetailCollapseLabel'", TextView.class);
  }

  /**
   * Clears the activity's references to every bound view, so the activity no longer holds them.
   */
  @Override
  @CallSuper
  public void unbind() {
    FileHomeworkDetailActivity target = this.target;
    // Fails fast on a second call instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, and the local copy is used for the field writes below.
    this.target = null;

    // Fields are nulled in the same order they were bound; no listener or other state depends on
    // this order.
    target.ivFileHomeworkDetailBack = null;
    target.tvFileHomeworkDetailTitle = null;
    target.tvFileHomeworkDetailSubmit = null;
    target.llFileHomeworkDetail = null;
    target.tvHomeworkDetailDescription = null;
    target.rvFileHomeworkDetailAudio = null;
    target.rvFileHomeworkDetailMedia = null;
    target.rlFileHomeworkDetailCollapse = null;
    target.ivFileHomeworkDetailCollapseArrow = null;
    target.rvFileHomeworkDetailMyMedia = null;
    target.llFileHomeworkDetailMenu = null;
    target.rlFileHomeworkDetailRecordVoice = null;
    target.ivFileHomeworkDetailRecordVoice = null;
    target.rlFileHomeworkDetailTakePhoto = null;
    target.ivFileHomeworkDetailTakePhoto = null;
    target.rlFileHomeworkDetailTakeVideo = null;
    target.ivFileHomeworkDetailTakeVideo = null;
    target.rlFileHomeworkDetailPickFile = null;
    target.ivFileHomeworkDetailPickFile = null;
    target.tvFileHomeworkDetailCollapseLabel = null;
  }
}
