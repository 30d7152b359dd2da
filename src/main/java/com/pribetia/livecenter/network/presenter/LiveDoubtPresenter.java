/*
 * Submits a question about a live course, with optional pictures, and fetches the course's
 * question list, reporting each result to one of two view callbacks. submitDoubt resets the shared
 * attachment list and id buffer, then either saves the question at once or starts a chain of
 * picture uploads. In that chain each upload starts only from the previous upload's success
 * callback. Returned ids collect comma-separated in sbAttachmentIds, and the last upload triggers
 * saveDoubt with the joined string. The first failure stops the chain and sends one message to the
 * ask-question view; getDoubtList is independent and reports to the list view.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.livecenter.bean.Attachment;
import com.pribetia.livecenter.bean.Attachments;
import com.pribetia.livecenter.bean.CommonEntity;
import com.pribetia.livecenter.bean.LiveCourseDoubtListEntity;
import com.pribetia.livecenter.bean.QAUpdateEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.interface4view.ILiveAskQuestionView;
import com.pribetia.livecenter.network.interface4view.ILiveDoubtListView;

import java.util.ArrayList;

import rx.Observer;

public class LiveDoubtPresenter {

    private Context context;
    private LiveBiz liveBiz;
    /**
     * Set only by the first constructor, and submitDoubt, its upload chain and saveDoubt report
     * only here, so question submission relies on that constructor.
     */
    private ILiveAskQuestionView iLiveAskQuestionView;
    /**
     * Set only by the second constructor; getDoubtList is the only method that reports here.
     */
    private ILiveDoubtListView iLiveDoubtListView;
    /**
     * Copy of the attachments of the current submission, which updateDoubtPicture reads by index;
     * it is cleared at the start of every submitDoubt call.
     */
    private ArrayList<Attachment> attachmentList;
    // 图片上传成功返回的图片id
    private StringBuilder sbAttachmentIds;

    public LiveDoubtPresenter(Context context, ILiveAskQuestionView iLiveAskQuestionView) {
        this.context = context;
        liveBiz = new LiveBiz(context);
        this.iLiveAskQuestionView = iLiveAskQuestionView;
        attachmentList = new ArrayList<>();
    }

    public LiveDoubtPresenter(Context context, ILiveDoubtListView iLiveDoubtListView) {
        this.context = context;
        liveBiz = new LiveBiz(context);
        this.iLiveDoubtListView = iLiveDoubtListView;
        attachmentList = new ArrayList<>();
    }

    /**
     * A null Attachments, or an inner list that is null or empty, saves the question with an empty
     * id string; otherwise uploads begin at index 0. For example, with three attachments the chain
     * uploads indices 0, 1 and 2 and saves once, after the third succeeds.
     */
    public void submitDoubt(Attachments attachments, String liveCourseCode, String questionContent, String sectionCode, String subjectCode, String gradeCode) {
        attachmentList.clear();
        // A fresh buffer for each submission, so ids from an earlier completed submission are not
        // carried into this one's save call.
        sbAttachmentIds = new StringBuilder("");
        if (attachments == null) {
            saveDoubt(liveCourseCode, questionContent, "", sectionCode, subjectCode, gradeCode);
        } else {
            ArrayList<Attachment> attachment = attachments.getAttachment();
            if (attachment == null || attachment.size() == 0) {
                saveDoubt(liveCourseCode, questionContent, "", sectionCode, subjectCode, gradeCode);
            } else {
                attachmentList.addAll(attachment);
                updateDoubtPicture(0, liveCourseCode, questionContent, sectionCode, subjectCode, gradeCode);
            }
        }
    }

    /**
     * Uploads the attachment at position; on success it either recurses with position + 1 or, at
     * the last index, saves the question. A position outside the list returns without reporting
     * anything to the view.
     */
    private void updateDoubtPicture(int position, final String liveCourseCode, final String questionContent, final String sectionCode, final String subjectCode, final String gradeCode) {
        if (position < 0 || attachmentList == null || position >= attachmentList.size()) {
            return;
        }

        final Attachment attachment = attachmentList.get(position);
        String resName = attachment.getResName();
        String objectId = attachment.getObjectId();
        // A dot is put in front of the suffix before it is sent, e.g. jpg is sent as .jpg.
        String fileSuffix = "." + attachment.getSuffix();
        long resSize = attachment.getResSize();
        liveBiz.qaUpdatePicture(resName, objectId, fileSuffix, resSize, "").subscribe(
                new Observer<QAUpdateEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        iLiveAskQuestionView.onAskQuestionFail("提交失败，再试一下吧");
                    }

                    @Override
                    public void onNext(QAUpdateEntity qaUpdateEntity) {
                        if (qaUpdateEntity != null && qaUpdateEntity.isSuccess()) {
                            // At the last index the final id is appended with no trailing comma
                            // and the save starts. With ids 11, 12 and 13 the buffer grows to 11,
                            // then 11,12, then 11,12,13, which is what saveDoubt receives.
                            if (position == attachmentList.size() - 1) {
                                sbAttachmentIds.append(qaUpdateEntity.getData().getAttachmentId());
                                saveDoubt(liveCourseCode, questionContent, sbAttachmentIds.toString(), sectionCode, subjectCode, gradeCode);
                            } else {
                                sbAttachmentIds.append(qaUpdateEntity.getData().getAttachmentId());
                                sbAttachmentIds.append(",");
                                updateDoubtPicture(position + 1, liveCourseCode, questionContent, sectionCode, subjectCode, gradeCode);
                            }
                        } else if (qaUpdateEntity != null && !TextUtils.isEmpty(qaUpdateEntity.getBizMsg())) {
                            // The server refused and sent a message, which is shown as given; the
                            // chain ends here, so later pictures are not uploaded and the question
                            // is not saved.
                            iLiveAskQuestionView.onAskQuestionFail(qaUpdateEntity.getBizMsg());
                        } else {
                            iLiveAskQuestionView.onAskQuestionFail("提交失败，再试一下吧");
                        }
                    }
                }
        );
    }

    /**
     * Sends the question with the comma-joined attachment ids, which are empty when there are no
     * pictures, and reports success or a failure message to the ask-question view.
     */
    private void saveDoubt(String liveCourseCode, String questionContent, String attachmentIds, String sectionCode, String subjectCode, String gradeCode) {
        liveBiz.saveLiveCourseDoubt(liveCourseCode, questionContent, attachmentIds, sectionCode, subjectCode, gradeCode)
                .subscribe(new Observer<CommonEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        iLiveAskQuestionView.onAskQuestionFail("提交失败，再试一下吧");
                    }

                    @Override
                    public void onNext(CommonEntity commonEntity) {
                        if (commonEntity != null && commonEntity.isSuccess()) {
                            iLiveAskQuestionView.onAskQuestionSuccess();
                        } else if (commonEntity != null && !TextUtils.isEmpty(commonEntity.getBizMsg())) {
                            iLiveAskQuestionView.onAskQuestionFail(commonEntity.getBizMsg());
                        } else {
                            iLiveAskQuestionView.onAskQuestionFail("提交失败，再试一下吧");
                        }
                    }
                });
    }


    /**
     * Fetches the questions for one live course and passes the data to the list view. A non-empty
     * server message is shown in preference to the fixed fallback text; a null response or a
     * network error uses the fallback.
     */
    public void getDoubtList(String liveCourseCode) {
        liveBiz.getLiveCourseDoubtList(liveCourseCode).subscribe(new Observer<LiveCourseDoubtListEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                iLiveDoubtListView.onGetLiveDoubtListFail("获取提问列表失败");
            }

            @Override
            public void onNext(LiveCourseDoubtListEntity liveCourseDoubtListEntity) {
                if (liveCourseDoubtListEntity != null && liveCourseDoubtListEntity.isSuccess()) {
                    iLiveDoubtListView.onGetLiveDoubtList(liveCourseDoubtListEntity.getData());
                } else if (liveCourseDoubtListEntity != null && !TextUtils.isEmpty(liveCourseDoubtListEntity.getBizMsg())) {
                    iLiveDoubtListView.onGetLiveDoubtListFail(liveCourseDoubtListEntity.getBizMsg());
                } else {
                    iLiveDoubtListView.onGetLiveDoubtListFail("获取提问列表失败");
                }
            }
        });
    }
}
