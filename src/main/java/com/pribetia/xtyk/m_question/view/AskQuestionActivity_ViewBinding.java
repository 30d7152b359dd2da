/*
 * Finds the views of AskQuestionActivity's layout by id and assigns them to the activity's fields,
 * and in unbind sets every one of those fields back to null. The one-argument constructor searches
 * the whole window, while the two-argument one searches any root the caller gives. Thirty-one
 * fields are bound and the same thirty-one are cleared, so a field added to one list must be added
 * to the other.
 */
package com.pribetia.xtyk.m_question.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.pribetia.xtyk.widget.AudioView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

/**
 * Binds the views of AskQuestionActivity to its fields.
 */
public class AskQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it is the only link from this object to the activity.
   */
  private AskQuestionActivity target;

  /**
   * Uses the window's decor view as root, so views anywhere in the window, the toolbar included,
   * can be found; the lookups succeed only after setContentView has put the layout into the
   * window.
   */
  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs every lookup at once; a missing id or a view of another type throws at the first failing
   * field, leaving the fields assigned before it already set on the activity.
   */
  @UiThread
  public AskQuestionActivity_ViewBinding(final AskQuestionActivity target, View source) {
    this.target = target;

    // Each of the four attachment actions, photo, video, voice and file, binds its icon and its
    // RelativeLayout as two separate fields.
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_qa_take_photo, "field 'ivTakePhoto'", ImageView.class);
    target.rlTakePhoto = Utils.findRequiredViewAsType(source, R.id.rl_qa_take_photo, "field 'rlTakePhoto'", RelativeLayout.class);
    target.ivTakeVideo = Utils.findRequiredViewAsType(source, R.id.iv_qa_take_video, "field 'ivTakeVideo'", ImageView.class);
    target.rlTakeVideo = Utils.findRequiredViewAsType(source, R.id.rl_qa_take_video, "field 'rlTakeVideo'", RelativeLayout.class);
    target.ivRecordVoice = Utils.findRequiredViewAsType(source, R.id.iv_qa_record_voice, "field 'ivRecordVoice'", ImageView.class);
    target.rlRecordVoice = Utils.findRequiredViewAsType(source, R.id.rl_qa_record_voice, "field 'rlRecordVoice'", RelativeLayout.class);
    target.ivPickFile = Utils.findRequiredViewAsType(source, R.id.iv_qa_pick_file, "field 'ivPickFile'", ImageView.class);
    target.rlPickFile = Utils.findRequiredViewAsType(source, R.id.rl_qa_pick_file, "field 'rlPickFile'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // ivSTT maps to iv_qa_stt; the field and the id differ in case, and only the id must match the
    // layout.
    target.ivSTT = Utils.findRequiredViewAsType(source, R.id.iv_qa_stt, "field 'ivSTT'", ImageView.class);
    target.rvImgList = Utils.findRequiredViewAsType(source, R.id.rv_ask_question_img_list, "field 'rvImgList'", RecyclerView.class);
    target.rvChapterList = Utils.findRequiredViewAsType(source, R.id.rv_ask_question_chapter_list, "field 'rvChapterList'", RecyclerView.class);
    // audioView must be the project's AudioView class, or the type check inside the lookup throws.
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view_ask_question, "field 'audioView'", AudioView.class);
    // cusToolbar is cast to the support-library Toolbar, not the platform one, matching the import
    // at the top.
    target.cusToolbar = Utils.findRequiredViewAsType(source, R.id.cus_toolbar, "field 'cusToolbar'", Toolbar.class);
    // Subject and chapter each get a name TextView and a choose ImageView here, plus a choose
    // TextView further down.
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_subject_name, "field 'tvSubjectName'", TextView.class);
    target.ivChooseSubject = Utils.findRequiredViewAsType(source, R.id.iv_ask_question_choose_subject, "field 'ivChooseSubject'", ImageView.class);
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_chapter_name, "field 'tvChapterName'", TextView.class);
    target.ivChooseChapter = Utils.findRequiredViewAsType(source, R.id.iv_ask_question_choose_chapter, "field 'ivChooseChapter'", ImageView.class);
    target.etQuestionTxt = Utils.findRequiredViewAsType(source, R.id.et_ask_question_text, "field 'etQuestionTxt'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_cancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_submit, "field 'tvSubmit'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvSubjectChoose = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_subject_choose, "field 'tvSubjectChoose'", TextView.class);
    target.tvChapterChoose = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_chapter_choose, "field 'tvChapterChoose'", TextView.class);
    target.llFirstItem = Utils.findRequiredViewAsType(source, R.id.ll_first_item, "field 'llFirstItem'", LinearLayout.class);
    target.llSecondItem = Utils.findRequiredViewAsType(source, R.id.ll_second_item, "field 'llSecondItem'", LinearLayout.class);
    target.nsScroll = Utils.findRequiredViewAsType(source, R.id.ns_scroll, "field 'nsScroll'", NestedScrollView.class);
    target.llQaMenu = Utils.findRequiredViewAsType(source, R.id.ll_qa_menu, "field 'llQaMenu'", LinearLayout.class);
    target.rlChapterAdd = Utils.findRequiredViewAsType(source, R.id.rl_chapter_add, "field 'rlChapterAdd'", RelativeLayout.class);
    // The relative-resource row binds its TextView and its LinearLayout separately.
    target.tvRelativeResource = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_relative_resource, "field 'tvRelativeResource'", TextView.class);
    target.llRelativeResource = Utils.findRequiredViewAsType(source, R.id.ll_ask_question_relative_resource, "field 'llRelativeResource'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionActivity target = this.target;
    // Throws if unbind already ran, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first lets the check above catch a repeat call and stops this object holding
    // the activity.
    this.target = null;

    // Nulls the fields in the order they were bound, so the activity no longer holds the old
    // layout's views afterwards.
    target.ivTakePhoto = null;
    target.rlTakePhoto = null;
    target.ivTakeVideo = null;
    target.rlTakeVideo = null;
    target.ivRecordVoice = null;
    target.rlRecordVoice = null;
    target.ivPickFile = null;
    target.rlPickFile = null;
    target.rlContent = null;
    target.ivSTT = null;
    target.rvImgList = null;
    target.rvChapterList = null;
    target.audioView = null;
    target.cusToolbar = null;
    target.tvSubjectName = null;
    target.ivChooseSubject = null;
    target.tvChapterName = null;
    target.ivChooseChapter = null;
    target.etQuestionTxt = null;
    target.tvCancel = null;
    target.tvSubmit = null;
    target.llBottom = null;
    target.tvSubjectChoose = null;
    target.tvChapterChoose = null;
    target.llFirstItem = null;
    target.llSecondItem = null;
    target.nsScroll = null;
    target.llQaMenu = null;
    target.rlChapterAdd = null;
    target.tvRelativeResource = null;
    target.llRelativeResource = null;
  }
}
