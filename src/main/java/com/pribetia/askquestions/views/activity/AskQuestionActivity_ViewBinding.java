/*
 * Binds the views of the ask-question screen to fields of AskQuestionActivity and clears them
 * again, following ButterKnife's Unbinder pattern. The constructor looks up each view by id under
 * a root view and assigns it straight into the activity's fields, which therefore cannot be
 * private. unbind drops the same references and can run only once. A field added to the activity
 * needs both a lookup here and a matching null assignment in unbind.
 */
package com.pribetia.askquestions.views.activity;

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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;
import com.pribetia.xtyk.widget.AudioView;

public class AskQuestionActivity_ViewBinding implements Unbinder {
  private AskQuestionActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set and
   * every id below must exist somewhere in it.
   */
  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the root explicitly, so callers can bind against a view other than the decor view.
   */
  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field in the quoted description if
    // the id is absent or the view is not of the given class. Lookups run in order, so one failure
    // leaves earlier fields set and later ones null.
    target.cusToolbar = Utils.findRequiredViewAsType(source, R.id.cus_toolbar_custom, "field 'cusToolbar'", Toolbar.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", AudioView.class);
    target.rvImgList = Utils.findRequiredViewAsType(source, R.id.rv_img_list, "field 'rvImgList'", RecyclerView.class);
    // These four icon views and the four containers bound at the end of the list are separate
    // fields, each resolved by its own id.
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
    target.ivTakeVideo = Utils.findRequiredViewAsType(source, R.id.iv_take_video, "field 'ivTakeVideo'", ImageView.class);
    target.ivRecordVoice = Utils.findRequiredViewAsType(source, R.id.iv_record_voice, "field 'ivRecordVoice'", ImageView.class);
    target.ivPickFile = Utils.findRequiredViewAsType(source, R.id.iv_pick_file, "field 'ivPickFile'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.etQuestionTxt = Utils.findRequiredViewAsType(source, R.id.et_question_txt, "field 'etQuestionTxt'", EditText.class);
    target.rvChapterList = Utils.findRequiredViewAsType(source, R.id.rv_chapter_list, "field 'rvChapterList'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.nsScroll = Utils.findRequiredViewAsType(source, R.id.nsScroll, "field 'nsScroll'", NestedScrollView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // The subject and chapter rows each bind an icon, a choose label and a name label as distinct
    // fields.
    target.ivChooseSubject = Utils.findRequiredViewAsType(source, R.id.iv_choose_subject, "field 'ivChooseSubject'", ImageView.class);
    target.tvSubjectChoose = Utils.findRequiredViewAsType(source, R.id.tv_subject_choose, "field 'tvSubjectChoose'", TextView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
    target.llSecondItem = Utils.findRequiredViewAsType(source, R.id.ll_second_item, "field 'llSecondItem'", LinearLayout.class);
    target.ivChooseChapter = Utils.findRequiredViewAsType(source, R.id.iv_choose_chapter, "field 'ivChooseChapter'", ImageView.class);
    target.tvChapterChoose = Utils.findRequiredViewAsType(source, R.id.tv_chapter_choose, "field 'tvChapterChoose'", TextView.class);
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
    target.rlChapterAdd = Utils.findRequiredViewAsType(source, R.id.rl_chapter_add, "field 'rlChapterAdd'", RelativeLayout.class);
    target.llFirstItem = Utils.findRequiredViewAsType(source, R.id.ll_first_item, "field 'llFirstItem'", LinearLayout.class);
    // The remaining lookups follow the same rule; none is optional, since the required form of the
    // lookup is used throughout.
    target.ivSTT = Utils.findRequiredViewAsType(source, R.id.iv_stt, "field 'ivSTT'", ImageView.class);
    target.llQaMenu = Utils.findRequiredViewAsType(source, R.id.ll_qa_menu, "field 'llQaMenu'", LinearLayout.class);
    target.llRelativeResource = Utils.findRequiredViewAsType(source, R.id.ll_relative_resource, "field 'llRelativeResource'", LinearLayout.class);
    target.llToqueTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_toque_title_bar, "field 'llToqueTitleBar'", LinearLayout.class);
    target.tvRelativeResource = Utils.findRequiredViewAsType(source, R.id.tv_relative_resource, "field 'tvRelativeResource'", TextView.class);
    target.rlTakePhoto = Utils.findRequiredViewAsType(source, R.id.rl_take_photo, "field 'rlTakePhoto'", RelativeLayout.class);
    target.rlTakeVideo = Utils.findRequiredViewAsType(source, R.id.rl_take_video, "field 'rlTakeVideo'", RelativeLayout.class);
    target.rlRecordVoice = Utils.findRequiredViewAsType(source, R.id.rl_record_voice, "field 'rlRecordVoice'", RelativeLayout.class);
    target.rlPickFile = Utils.findRequiredViewAsType(source, R.id.rl_pick_file, "field 'rlPickFile'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionActivity target = this.target;
    // A second call throws instead of doing nothing, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference first, then uses the local copy to clear every field.
    this.target = null;

    // Nulling each view field lets the views be collected while the activity object lives on; code
    // reading these fields after unbind sees null.
    target.cusToolbar = null;
    target.audioView = null;
    target.rvImgList = null;
    target.ivTakePhoto = null;
    target.ivTakeVideo = null;
    target.ivRecordVoice = null;
    target.ivPickFile = null;
    target.tvCancel = null;
    target.tvSubmit = null;
    target.etQuestionTxt = null;
    target.rvChapterList = null;
    target.llBottom = null;
    target.nsScroll = null;
    target.rlContent = null;
    target.ivChooseSubject = null;
    target.tvSubjectChoose = null;
    target.tvSubjectName = null;
    target.llSecondItem = null;
    target.ivChooseChapter = null;
    target.tvChapterChoose = null;
    target.tvChapterName = null;
    target.rlChapterAdd = null;
    target.llFirstItem = null;
    target.ivSTT = null;
    target.llQaMenu = null;
    target.llRelativeResource = null;
    target.llToqueTitleBar = null;
    target.tvRelativeResource = null;
    target.rlTakePhoto = null;
    target.rlTakeVideo = null;
    target.rlRecordVoice = null;
    target.rlPickFile = null;
  }
}
