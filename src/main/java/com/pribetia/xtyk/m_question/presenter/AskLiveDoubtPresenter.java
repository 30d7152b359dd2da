/*
 * Saves a live-course doubt by registering its attachments one at a time and then submitting the
 * question with the collected attachment ids, reporting the outcome to the view. saveLiveAnswer
 * resets the shared index and id buffer, then either submits at once or starts saveLiveAttachment
 * at index 0. Each successful attachment response appends its id and recurses to the next index,
 * and the response for the last index triggers saveLiveQuestion. The next request is sent only
 * from the previous one's onNext, so the calls are strictly sequential. An error or unsuccessful
 * response ends the chain with onSaveFailed(""). Because attachmentList, position and
 * attachmentIds are shared by the whole chain, only one save can be in progress at a time.
 */
package com.pribetia.xtyk.m_question.presenter;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.m_question.entity.Attachment;
import com.pribetia.xtyk.m_question.entity.Attachments;
import com.pribetia.xtyk.m_question.entity.QAUpdateEntity;
import com.pribetia.xtyk.m_question.entity.biz.LiveDoubtBiz;
import com.pribetia.xtyk.m_question.view.ILiveDoubtView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class AskLiveDoubtPresenter {

    private ILiveDoubtView mILiveDoubtView;

    private LiveDoubtBiz mLiveDoubtBiz;
    /**
     * Comma-separated attachment ids gathered across the recursive upload chain. saveLiveAnswer
     * clears it so a new save does not inherit ids from an earlier one.
     */
    private StringBuffer attachmentIds = new StringBuffer();

    /**
     * Attachments of the save in progress. The callbacks compare an index against its size to
     * recognise the last item.
     */
    private ArrayList<Attachment> attachmentList;

    /**
     * Index of the attachment being registered. It starts at 0 for each save and advances only
     * after a successful response.
     */
    private int position = 0;

    private Attachment currentAttachment;

    public AskLiveDoubtPresenter(ILiveDoubtView iLiveDoubtView) {
        this.mILiveDoubtView = iLiveDoubtView;
        this.mLiveDoubtBiz = new LiveDoubtBiz();
    }


    /**
     * Entry point for a save. The attachmentIds parameter reaches the server only when the
     * attachment list is empty; otherwise the ids come from the attachment responses. Exceptions
     * thrown while starting, such as a NullPointerException from a null attachments object, are
     * caught and printed, and the view is not notified.
     */
    public void saveLiveAnswer(String sourceType, String sectionCode, String gradeCode, String subjectCode, String questionContent, Attachments attachments, String liveCourseCode, String attachmentIds, String doubtType) {
        try {
            List<Attachment> list = new ArrayList<>();
            attachmentList = attachments.getAttachment();

            // The chain state is reset before anything is sent, so position and the id buffer
            // describe this save only.
            position = 0;
            this.attachmentIds.setLength(0);
            // With no attachments the question is submitted immediately. Otherwise only index 0 is
            // started here, and each later index is reached from the previous response's onNext.
            if (attachmentList.size() == 0) {
                saveLiveQuestion(liveCourseCode, questionContent, attachmentIds, sectionCode, subjectCode, gradeCode, sourceType, doubtType);
            } else {
                saveLiveAttachment(position, attachmentList.get(position), liveCourseCode, questionContent, sectionCode, subjectCode, gradeCode, sourceType, doubtType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers one attachment according to its resType. On success it either moves to the next
     * index or, for the last index, submits the question. For example, with three attachments,
     * indices 0 and 1 each append "id," and index 2 appends its id without a comma, giving "a,b,c"
     * for saveLiveQuestion. The position field is synced here so callbacks advance from the index
     * actually being sent.
     */
    public void saveLiveAttachment(int position, Attachment attachment, String liveCourseCode, String questionContent, String sectionCode, String subjectCode, String gradeCode, String sourceType, String doubtType) {

        currentAttachment = attachment;
        String resName;
        String objectKey;
        String suffix;
        long resSize;
        this.position = position;
        resName = attachment.getResName();
        objectKey = attachment.getObjectId();
        // The suffix is sent with a leading dot, so "jpg" becomes ".jpg".
        suffix = "." + attachment.getSuffix();
        resSize = attachment.getResSize();

        KLog.e("saveLiveAttachment    " + attachment.getObjectId() + "         " + attachment.getResType());

        // Only the types "70", "10" and "12" send a request. Any other value falls to default,
        // which sends nothing, so no later callback reaches the view for this save.
        switch (attachment.getResType()) {
            case "70":
                //图片资源
                mLiveDoubtBiz.qaLiveUpdatePicture(resName, objectKey, suffix, resSize, attachment.getUrl())
                        .subscribe(new Observer<QAUpdateEntity>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                mILiveDoubtView.onSaveFailed("");
                            }

                            @Override
                            public void onNext(QAUpdateEntity entity) {
                                // Here position is this method's parameter captured by the
                                // callback, so the check uses the index this request was made for.
                                // The last item must succeed before its id is appended without a
                                // trailing comma and the question is saved.
                                if (position == attachmentList.size() - 1) {
                                    if (!entity.isSuccess()) {
                                        mILiveDoubtView.onSaveFailed("");
                                        return;
                                    }

                                    attachmentIds.append(entity.getData().getAttachmentId());
                                    saveLiveQuestion(liveCourseCode, questionContent, attachmentIds.toString(), sectionCode, subjectCode, gradeCode, sourceType, doubtType);


                                } else {
                                    // On success the field is advanced and the id is appended with
                                    // a comma before recursing, which keeps the ids in the same
                                    // order as attachmentList.
                                    if (entity.isSuccess()) {
                                        AskLiveDoubtPresenter.this.position++;
                                        attachmentIds.append(entity.getData().getAttachmentId() + ",");
                                        saveLiveAttachment(AskLiveDoubtPresenter.this.position, attachmentList.get(AskLiveDoubtPresenter.this.position), liveCourseCode, questionContent, sectionCode, subjectCode, gradeCode, sourceType, doubtType);
                                    } else {
                                        mILiveDoubtView.onSaveFailed("");
                                    }
                                }
                            }
                        });
                break;
            // Same flow as the picture branch, but the request carries the high path, cover path
            // and duration.
            case "10":
                //视频资源
                mLiveDoubtBiz.qaLiveUpdateVideo(resName, objectKey, suffix, resSize, attachment.getHighPath(), attachment.getCoverPath(), attachment.getDurationMS())
                        .subscribe(new Observer<QAUpdateEntity>() {

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                mILiveDoubtView.onSaveFailed("");
                            }

                            @Override
                            public void onNext(QAUpdateEntity entity) {
                                // Same last-item check and id handling as the picture branch.
                                if (position == attachmentList.size() - 1) {
                                    if (!entity.isSuccess()) {
                                        mILiveDoubtView.onSaveFailed("");
                                        return;
                                    }
                                    attachmentIds.append(entity.getData().getAttachmentId());
                                    saveLiveQuestion(liveCourseCode, questionContent, attachmentIds.toString(), sectionCode, subjectCode, gradeCode, sourceType, doubtType);
                                } else {
                                    if (entity.isSuccess()) {
                                        AskLiveDoubtPresenter.this.position++;
                                        attachmentIds.append(entity.getData().getAttachmentId() + ",");
                                        saveLiveAttachment(AskLiveDoubtPresenter.this.position, attachmentList.get(AskLiveDoubtPresenter.this.position), liveCourseCode, questionContent, sectionCode, subjectCode, gradeCode, sourceType, doubtType);
                                    } else {
                                        mILiveDoubtView.onSaveFailed("");
                                    }
                                }

                            }
                        });

                break;
            // Same flow as the picture branch, but the request carries the audio URL and duration.
            case "12":
                //音频资源
                mLiveDoubtBiz.qaLiveUpdateAudio(resName, objectKey, suffix, resSize, attachment.getAudioUrl(), attachment.getDurationMS())
                        .subscribe(new Observer<QAUpdateEntity>() {

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                mILiveDoubtView.onSaveFailed("");
                            }

                            @Override
                            public void onNext(QAUpdateEntity entity) {
                                if (position == attachmentList.size() - 1) {
                                    if (!entity.isSuccess()) {
                                        mILiveDoubtView.onSaveFailed("");
                                        return;
                                    }
                                    attachmentIds.append(entity.getData().getAttachmentId());
                                    saveLiveQuestion(liveCourseCode, questionContent, attachmentIds.toString(), sectionCode, subjectCode, gradeCode, sourceType, doubtType);
                                } else {
                                    if (entity.isSuccess()) {
                                        AskLiveDoubtPresenter.this.position++;
                                        attachmentIds.append(entity.getData().getAttachmentId() + ",");
                                        saveLiveAttachment(AskLiveDoubtPresenter.this.position, attachmentList.get(AskLiveDoubtPresenter.this.position), liveCourseCode, questionContent, sectionCode, subjectCode, gradeCode, sourceType, doubtType);
                                    } else {
                                        mILiveDoubtView.onSaveFailed("");
                                    }
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }


    /**
     * Submits the question with the comma-separated attachment ids. A successful response calls
     * onSaveSuccess. An unsuccessful response passes the server's bizMsg to onSaveFailed, and a
     * transport error passes an empty message.
     */
    public void saveLiveQuestion(String liveCourseCode, String questionContent, String attachmentIds, String sectionCode, String subjectCode, String gradeCode, String sourceType, String doubtType) {
        KLog.e(attachmentIds);
        mLiveDoubtBiz.saveLiveQuestion(liveCourseCode, questionContent, attachmentIds, sectionCode, subjectCode, gradeCode, sourceType, doubtType).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mILiveDoubtView.onSaveFailed("");
            }

            @Override
            public void onNext(CommonEntity entity) {
                if (entity.isSuccess()) {
                    mILiveDoubtView.onSaveSuccess();
                } else {
                    mILiveDoubtView.onSaveFailed(entity.getBizMsg());
                }
            }
        });
    }


}
