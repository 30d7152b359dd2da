/*
 * Sends a new answer to a question, or an edit of one, to the server and reports the result to an
 * IAnswerQuestionView. The overloads that take plain id strings and the two schedule methods hand
 * their arguments straight to the IAnswerQuestionBiz. They translate its callbacks into
 * onSaveSuccess or one of the onSaveFailed overloads. The overloads that take Attachments first
 * upload each attachment in list order through QABiz, one request at a time, and collect the
 * returned ids into a comma-separated string. Only after the last upload succeeds do they call the
 * plain save or update with that string. Fields carry the answer's data from the entry call
 * through these asynchronous steps.
 */
package com.pribetia.xtyk.m_question.presenter;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_question.entity.Attachment;
import com.pribetia.xtyk.m_question.entity.Attachments;
import com.pribetia.xtyk.m_question.entity.QAUpdateEntity;
import com.pribetia.xtyk.m_question.entity.biz.AnswerQuestionBiz;
import com.pribetia.xtyk.m_question.entity.biz.IAnswerQuestionBiz;
import com.pribetia.xtyk.m_question.entity.biz.QABiz;
import com.pribetia.xtyk.m_question.view.IAnswerQuestionView;

import java.util.ArrayList;

import rx.Observer;

public class AnswerQuestionPresenter {
    /**
     * Performs the save, update and schedule requests; which AnswerQuestionBiz is built depends on
     * the constructor used.
     */
    private IAnswerQuestionBiz answerQuestionBiz;
    /**
     * Receives every success and failure report, both from the direct requests and from the
     * attachment chain.
     */
    private IAnswerQuestionView iAskQuestionView;
    /**
     * Uploads single attachments; the returned stream is subscribed once per attachment in the
     * chain.
     */
    private QABiz qaBiz;
    /**
     * Attachments of the chain in progress; the last-element test compares an attachment's
     * position in this list with its size minus one.
     */
    private ArrayList<Attachment> attachmentList;
    /**
     * doubtId, doubtAnswerId, comment and flagAnonymous are stored so the chain's final callback
     * can pass them to the plain save or update; a new entry call overwrites them.
     */
    private String doubtId;
    private String doubtAnswerId;
    private String comment;
    private String flagAnonymous;
    /**
     * Gets "id," for each attachment except the last, which is appended without a comma; it is
     * replaced at each entry call.
     */
    private StringBuffer attachmentIds;


    /**
     * Uses an AnswerQuestionBiz built without arguments.
     */
    public AnswerQuestionPresenter(IAnswerQuestionView iAskQuestionView) {
        this.iAskQuestionView = iAskQuestionView;
        this.answerQuestionBiz = new AnswerQuestionBiz();
        this.qaBiz = new QABiz();
    }

    /**
     * Same as the other constructor, except that answer requests go through an AnswerQuestionBiz
     * built with baseUrl; QABiz is built the same way in both.
     */
    public AnswerQuestionPresenter(IAnswerQuestionView iAskQuestionView, String baseUrl) {
        this.iAskQuestionView = iAskQuestionView;
        this.answerQuestionBiz = new AnswerQuestionBiz(baseUrl);
        this.qaBiz = new QABiz();
    }

    /**
     * Single request with the attachment ids already joined; the chain ends here, and callers with
     * no attachments reach it with an empty string.
     */
    public void saveAnswer(String doubtId, String doubtAnswerId, String comment, String attachmentIds, String flagAnonymous) {
        answerQuestionBiz.saveAnswer(doubtId, doubtAnswerId, comment, attachmentIds,
                flagAnonymous, new OnCommonRetrofitListener<CommonEntity>() {
                    @Override
                    public void onSuccess(CommonEntity data) {
                        // A request can reach the server and still be refused: when isSuccess is
                        // false, the server's business message goes to the view instead of the
                        // success callback.
                        if (data.isSuccess()) {
                            iAskQuestionView.onSaveSuccess();
                        } else {
                            iAskQuestionView.onSaveFailed(data.getBizMsg());
                        }
                    }

                    // onFail without data maps to the onSaveFailed overload with no message;
                    // onFail with a string passes that string on.
                    @Override
                    public void onFail() {
                        iAskQuestionView.onSaveFailed();
                    }

                    @Override
                    public void onFail(String data) {
                        iAskQuestionView.onSaveFailed(data);
                    }
                });
    }

    /**
     * Edits an existing answer identified by doubtAnswerId and takes no doubt id or anonymity
     * value; the fixed string "0" goes in the argument after the attachment ids, and results are
     * reported as in saveAnswer.
     */
    public void updateAnswer(String doubtAnswerId, String comment, String attachmentIds) {
        answerQuestionBiz.updateAnswer(doubtAnswerId, comment, attachmentIds, "0",
                new OnCommonRetrofitListener<CommonEntity>() {
                    @Override
                    public void onSuccess(CommonEntity data) {
                        if (data.isSuccess()) {
                            iAskQuestionView.onSaveSuccess();
                        } else {
                            iAskQuestionView.onSaveFailed(data.getBizMsg());
                        }
                    }

                    @Override
                    public void onFail() {
                        iAskQuestionView.onSaveFailed();
                    }

                    @Override
                    public void onFail(String data) {
                        iAskQuestionView.onSaveFailed(data);
                    }
                });
    }

    /**
     * Passes all thirteen values unchanged to scheduleReplay and reports the result as saveAnswer
     * does; it takes no part in the attachment chain.
     */
    public void scheduleSaveAnswer(String token, String rescheduleId, String replyAttachment, String comment,
                                   String studentScheduleUserId, String teacherId, String streamNodeId,
                                   String subject, String studioId, String doubtId,
                                   String packageId, String cellId, String isQuote) {
        answerQuestionBiz.scheduleReplay(token, rescheduleId, replyAttachment, comment, studentScheduleUserId,
                teacherId, streamNodeId, subject, studioId, doubtId,
                packageId, cellId, isQuote, new OnCommonRetrofitListener<CommonEntity>() {
                    @Override
                    public void onSuccess(CommonEntity data) {
                        if (data.isSuccess()) {
                            iAskQuestionView.onSaveSuccess();
                        } else {
                            iAskQuestionView.onSaveFailed(data.getBizMsg());
                        }
                    }

                    @Override
                    public void onFail() {
                        iAskQuestionView.onSaveFailed();
                    }

                    @Override
                    public void onFail(String data) {
                        iAskQuestionView.onSaveFailed(data);
                    }
                });
    }

    /**
     * Forwards its six values, modifyTime included, to scheduleUpdate and reports as saveAnswer
     * does; replyAttachment is sent as given rather than built by the chain.
     */
    public void scheduleUpdateAnswer(String token, String rescheduleId, String replyId, String comment,
                                     String replyAttachment, String modifyTime) {
        answerQuestionBiz.scheduleUpdate(token, rescheduleId, replyId, comment, replyAttachment, modifyTime,
                new OnCommonRetrofitListener<CommonEntity>() {
                    @Override
                    public void onSuccess(CommonEntity data) {
                        if (data.isSuccess()) {
                            iAskQuestionView.onSaveSuccess();
                        } else {
                            iAskQuestionView.onSaveFailed(data.getBizMsg());
                        }
                    }

                    @Override
                    public void onFail() {
                        iAskQuestionView.onSaveFailed();
                    }

                    @Override
                    public void onFail(String data) {
                        iAskQuestionView.onSaveFailed(data);
                    }
                });
    }

    /**
     * Entry point for editing an answer with attachments. It resets the id buffer and stores the
     * answer's data, then either updates at once with no ids when the list is empty or starts
     * updateAttachment at index 0.
     */
    public void updateAnswer(String doubtAnswerId, String comment, Attachments attachments) {
        attachmentIds = new StringBuffer();
        ArrayList<String> attIds = new ArrayList<>();
        attachmentList = attachments.getAttachment();
        this.doubtId = doubtId;
        this.doubtAnswerId = doubtAnswerId;
        this.comment = comment;
        this.flagAnonymous = flagAnonymous;
        // An empty list skips the chain; getAttachment() must return a list here, since size() is
        // called on it directly.
        if (attachmentList.size() == 0) {
            updateAnswer(doubtAnswerId, comment, "");
        } else {
            updateAttachment(0, attachmentList.get(0));
        }
    }

    /**
     * Entry point for a new answer with attachments; it mirrors the updateAnswer overload above
     * but ends in saveAnswer, which also needs doubtId and flagAnonymous.
     */
    public void saveAnswer(String doubtId, String doubtAnswerId, String comment, Attachments attachments, String flagAnonymous) {
        attachmentIds = new StringBuffer();
        ArrayList<String> attIds = new ArrayList<>();
        attachmentList = attachments.getAttachment();
        this.doubtId = doubtId;
        this.doubtAnswerId = doubtAnswerId;
        this.comment = comment;
        this.flagAnonymous = flagAnonymous;
        // With no attachments the answer is sent with an empty id string; otherwise the first
        // upload starts here and every later step runs from the previous upload's callback.
        if (attachmentList.size() == 0) {
            saveAnswer(doubtId, doubtAnswerId, comment, "", flagAnonymous);
        } else {
            saveAttachment(0, attachmentList.get(0));
        }
    }

    /**
     * One step of the save chain. It uploads attachment n, then in onNext either finishes with
     * saveAnswer when this is the last entry of attachmentList, or calls itself with n + 1. Each
     * upload starts only after the previous result arrives, so the ids keep list order.
     */
    public void saveAttachment(final int n, final Attachment attachment) {
        final String resName = attachment.getResName();
        String objectId = attachment.getObjectId();
        // The suffix gets a leading dot, so "jpg" is sent as ".jpg".
        String siffx = "." + attachment.getSuffix();
        long resSize = attachment.getResSize();
        // The type string picks the request: "70" uses qaUpdatePicture, which also sends the URL,
        // "10" uses qaUpdateVideo and "12" uses qaUpdateAudio.
        switch (attachment.getResType()) {
            case "70":
                qaBiz.qaUpdatePicture(resName, objectId, siffx, resSize, attachment.getUrl())
                        .subscribe(new Observer<QAUpdateEntity>() {
                            // Completion carries no data; the result is handled entirely in
                            // onNext.
                            @Override
                            public void onCompleted() {

                            }

                            // An error from the upload stream ends the chain with the message-less
                            // failure; ids gathered so far are dropped when the next entry call
                            // resets the buffer.
                            @Override
                            public void onError(Throwable e) {
                                iAskQuestionView.onSaveFailed();
                            }

                            @Override
                            public void onNext(QAUpdateEntity qaUpdateEntity) {
                                // Example with three attachments whose uploads return 4, 9 and 2:
                                // the first two steps append "4," and "9,", the third is last and
                                // appends "2", and saveAnswer receives "4,9,2".
                                if (qaUpdateEntity.isSuccess() && attachmentList.indexOf(attachment) == attachmentList.size() - 1) {
                                    attachmentIds.append(qaUpdateEntity.getData().getAttachmentId());
                                    saveAnswer(doubtId, doubtAnswerId, comment, attachmentIds.toString(), flagAnonymous);
                                } else if (qaUpdateEntity.isSuccess()) {
                                    attachmentIds.append(qaUpdateEntity.getData().getAttachmentId() + ",");
                                    saveAttachment(n + 1, attachmentList.get(n + 1));
                                } else {
                                    // A refused upload stops the chain, and the remaining
                                    // attachments are not sent.
                                    iAskQuestionView.onSaveFailed();
                                }
                            }
                        });
                break;
            // Video and audio uploads take no URL; their callback logic matches the picture case.
            case "10":
                qaBiz.qaUpdateVideo(resName, objectId, siffx, resSize)
                        .subscribe(new Observer<QAUpdateEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                iAskQuestionView.onSaveFailed();
                            }

                            @Override
                            public void onNext(QAUpdateEntity qaUpdateEntity) {
                                if (qaUpdateEntity.isSuccess() && attachmentList.indexOf(attachment) == attachmentList.size() - 1) {
                                    attachmentIds.append(qaUpdateEntity.getData().getAttachmentId());
                                    saveAnswer(doubtId, doubtAnswerId, comment, attachmentIds.toString(), flagAnonymous);
                                } else if (qaUpdateEntity.isSuccess()) {
                                    attachmentIds.append(qaUpdateEntity.getData().getAttachmentId() + ",");
                                    saveAttachment(n + 1, attachmentList.get(n + 1));
                                } else {
                                    iAskQuestionView.onSaveFailed();
                                }
                            }
                        });
                break;
            case "12":
                qaBiz.qaUpdateAudio(resName, objectId, siffx, resSize)
                        .subscribe(new Observer<QAUpdateEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                iAskQuestionView.onSaveFailed();
                            }

                            @Override
                            public void onNext(QAUpdateEntity qaUpdateEntity) {
                                if (qaUpdateEntity.isSuccess() && attachmentList.indexOf(attachment) == attachmentList.size() - 1) {
                                    attachmentIds.append(qaUpdateEntity.getData().getAttachmentId());
                                    saveAnswer(doubtId, doubtAnswerId, comment, attachmentIds.toString(), flagAnonymous);
                                } else if (qaUpdateEntity.isSuccess()) {
                                    attachmentIds.append(qaUpdateEntity.getData().getAttachmentId() + ",");
                                    saveAttachment(n + 1, attachmentList.get(n + 1));
                                } else {
                                    iAskQuestionView.onSaveFailed();
                                }
                            }
                        });
                break;
            // Any other type string starts no request and calls nothing back, so the chain stops
            // at this attachment without notifying the view.
            default:
                break;
        }
    }

    /**
     * One step of the update chain. It works like saveAttachment but ends in updateAnswer, and it
     * first skips the upload for attachments that already carry an id.
     */
    public void updateAttachment(int n, Attachment attachment) {
        // Attachments that already have an id are reused without uploading again
        if (attachment != null && attachment.getAttachmentId() > 0) {
            // An already saved attachment adds its existing id under the same comma rule as
            // uploads, and the chain moves on without a request.
            if (attachmentList.indexOf(attachment) == attachmentList.size() - 1) {
                attachmentIds.append(attachment.getAttachmentId());
                updateAnswer(doubtAnswerId, comment, attachmentIds.toString());
            } else {
                attachmentIds.append(attachment.getAttachmentId() + ",");
                updateAttachment(n + 1, attachmentList.get(n + 1));
            }
            // Without this return, the attachment would also fall through to the upload below.
            return;
        }
        final String resName = attachment.getResName();
        String objectId = attachment.getObjectId();
        String siffx = "." + attachment.getSuffix();
        long resSize = attachment.getResSize();
        // Same routing by type as in saveAttachment; uploaded ids join the buffer after any reused
        // ones, still in list order.
        switch (attachment.getResType()) {
            case "70":
                qaBiz.qaUpdatePicture(resName, objectId, siffx, resSize, attachment.getUrl())
                        .subscribe(new Observer<QAUpdateEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                iAskQuestionView.onSaveFailed();
                            }

                            @Override
                            public void onNext(QAUpdateEntity qaUpdateEntity) {
                                // The last step finishes with updateAnswer, which sends only
                                // doubtAnswerId, the comment and the joined ids.
                                if (qaUpdateEntity.isSuccess() && attachmentList.indexOf(attachment) == attachmentList.size() - 1) {
                                    attachmentIds.append(qaUpdateEntity.getData().getAttachmentId());
                                    updateAnswer(doubtAnswerId, comment, attachmentIds.toString());
                                } else if (qaUpdateEntity.isSuccess()) {
                                    attachmentIds.append(qaUpdateEntity.getData().getAttachmentId() + ",");
                                    updateAttachment(n + 1, attachmentList.get(n + 1));
                                } else {
                                    iAskQuestionView.onSaveFailed();
                                }
                            }
                        });
                break;
            case "10":
                qaBiz.qaUpdateVideo(resName, objectId, siffx, resSize)
                        .subscribe(new Observer<QAUpdateEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                iAskQuestionView.onSaveFailed();
                            }

                            @Override
                            public void onNext(QAUpdateEntity qaUpdateEntity) {
                                if (qaUpdateEntity.isSuccess() && attachmentList.indexOf(attachment) == attachmentList.size() - 1) {
                                    attachmentIds.append(qaUpdateEntity.getData().getAttachmentId());
                                    updateAnswer(doubtAnswerId, comment, attachmentIds.toString());
                                } else if (qaUpdateEntity.isSuccess()) {
                                    attachmentIds.append(qaUpdateEntity.getData().getAttachmentId() + ",");
                                    updateAttachment(n + 1, attachmentList.get(n + 1));
                                } else {
                                    iAskQuestionView.onSaveFailed();
                                }
                            }
                        });
                break;
            case "12":
                qaBiz.qaUpdateAudio(resName, objectId, siffx, resSize)
                        .subscribe(new Observer<QAUpdateEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                iAskQuestionView.onSaveFailed();
                            }

                            @Override
                            public void onNext(QAUpdateEntity qaUpdateEntity) {
                                if (qaUpdateEntity.isSuccess() && attachmentList.indexOf(attachment) == attachmentList.size() - 1) {
                                    attachmentIds.append(qaUpdateEntity.getData().getAttachmentId());
                                    updateAnswer(doubtAnswerId, comment, attachmentIds.toString());
                                } else if (qaUpdateEntity.isSuccess()) {
                                    attachmentIds.append(qaUpdateEntity.getData().getAttachmentId() + ",");
                                    updateAttachment(n + 1, attachmentList.get(n + 1));
                                } else {
                                    iAskQuestionView.onSaveFailed();
                                }
                            }
                        });
                break;
            // An unknown type ends the update chain without a callback, as in saveAttachment.
            default:
                break;
        }
    }
}
