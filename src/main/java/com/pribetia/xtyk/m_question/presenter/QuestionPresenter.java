/*
 * Fetches textbook chapters and subjects for an ask-question screen, reshapes them, and delivers
 * the results to the view through IAskQuestionView callbacks. Saving a question with attachments
 * is a sequential chain. Each attachment is uploaded through QABiz according to its type code, and
 * the returned id is appended to the shared attachmentIds buffer. Only after the last upload
 * succeeds is the question itself saved, with the joined ids. The ordinary and live flows use the
 * same chain but call different QABiz upload and save methods. attachmentList and attachmentIds
 * are instance state that is reset when each save starts, so save chains running at the same time
 * on one presenter share them.
 */
package com.pribetia.xtyk.m_question.presenter;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.ResTxtBookChapterDateBeanEntity;
import com.pribetia.xtyk.bean.SubjectFilterEntity;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.common.L;
import com.pribetia.xtyk.m_question.entity.Attachment;
import com.pribetia.xtyk.m_question.entity.Attachments;
import com.pribetia.xtyk.m_question.entity.QAUpdateEntity;
import com.pribetia.xtyk.m_question.entity.biz.QABiz;
import com.pribetia.xtyk.m_question.entity.biz.QuestionBiz;
import com.pribetia.xtyk.m_question.entity.interface4biz.IQuestionBiz;
import com.pribetia.xtyk.m_question.view.IAskQuestionView;
import com.pribetia.xtyk.widget.TreeView.bean.TxtBookChapterBean;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class QuestionPresenter {
    private IAskQuestionView iAskQuestionView;
    private IQuestionBiz iQuestionBiz;// 提问  第一次再加载交互逻辑
    private QABiz qaBiz;//  qa 保存  修改 大量使用

    /**
     * Subjects grouped by section code. Each successful getSubjectList call replaces the whole
     * map, and only the group for the stored section is handed to the view.
     */
    private Map<String,ArrayList<SubjectFilterEntity.DataBean>> subjectMap;
    /**
     * Attachment ids collected during one save chain. Every id except the last is followed by a
     * comma, so three uploads returning a, b and c build "a,", then "a,b,", then "a,b,c". It is
     * cleared when saveAnswer or saveLiveAnswer starts.
     */
    private StringBuffer attachmentIds=new StringBuffer();
    /**
     * Attachments of the save in progress. The chain reads it to decide whether the current
     * attachment is the last one and to fetch the next one by index.
     */
    private ArrayList<Attachment> attachmentList;
    private final Context context;

    String sourceType ;
    String sectionCode ;
    String gradeCode ;
    String subjectCode ;
    String resTypeL1 ;
    String resCode ;
    String resName ;
    String resScreenshotTime ;
    String linkPath ;
    String chapterCodes ;
    String questionContent ;


    /**
     * QuestionBiz receives the context for its own requests. The context is also kept here so
     * getSubjectList can read the stored section code from preferences.
     */
    public QuestionPresenter(Context context, IAskQuestionView iAskQuestionView) {
        this.iAskQuestionView = iAskQuestionView;
        this.iQuestionBiz = new QuestionBiz(context);
        this.context=context;
        this.qaBiz=new QABiz();// qa 保存  修改 大量使用
    }

    /**
     * Requests the chapters of the given section, grade and subject, then flattens them into
     * TxtBookChapterBean nodes that each carry an id and a parent id. Each textbook becomes a root
     * whose id is its tbCode and whose parent is "0". Level-1 chapters hang on their textbook's
     * tbCode, and deeper entries hang on their pcode. For example, textbook T1 holding chapter C1
     * (level 1) and section S1 (level 2, pcode C1) produces T1→"0", C1→T1 and S1→C1, in server
     * order.
     */
    public void getTxtBookChapter(String sectionCode, String gradeCode, String subjectCode){
        OnCommonRetrofitListener onCommonRetrofitListener=new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object object) {
                // The cast relies on the biz delivering an ArrayList of chapter DataBean for this
                // request. Any other type would throw ClassCastException here.
                ArrayList<ResTxtBookChapterEntity.DataBean> resTxtBookChapterEntities= (ArrayList<ResTxtBookChapterEntity.DataBean>) object;
                List<TxtBookChapterBean> txtBookChapterBeens=new ArrayList<>();

                for (int i = 0; i < resTxtBookChapterEntities.size(); i++) {
                    ResTxtBookChapterDateBeanEntity resTxtBookChapterDateBeanEntity=new ResTxtBookChapterDateBeanEntity();
                    // The textbook itself is stored as a level-0 node whose code is its tbCode, so
                    // its children can reference it by that code.
                    resTxtBookChapterDateBeanEntity.setLevel(0);
                    resTxtBookChapterDateBeanEntity.setCode(resTxtBookChapterEntities.get(i).getTbCode());
                    resTxtBookChapterDateBeanEntity.setTbCode(resTxtBookChapterEntities.get(i).getTbCode());
                    resTxtBookChapterDateBeanEntity.setTbName(resTxtBookChapterEntities.get(i).getTbName());


                    txtBookChapterBeens.add(new TxtBookChapterBean(resTxtBookChapterEntities.get(i).getTbCode(),"0",resTxtBookChapterDateBeanEntity));
                    // Walks every chapter entry of the current textbook. The entries are appended
                    // right after their textbook node, so the flat list keeps each textbook
                    // followed by its own chapters.
                    for (int j = 0; j < resTxtBookChapterEntities.get(i).getData().size(); j++) {
                        ResTxtBookChapterDateBeanEntity resTxt=new ResTxtBookChapterDateBeanEntity();
                        resTxt.setLevel(resTxtBookChapterEntities.get(i).getData().get(j).getLevel());
                        resTxt.setCode(resTxtBookChapterEntities.get(i).getData().get(j).getCode());
                        resTxt.setpCode(resTxtBookChapterEntities.get(i).getData().get(j).getPcode());
                        resTxt.setTbCode(resTxtBookChapterEntities.get(i).getData().get(j).getTbCode());
                        resTxt.setTbName(resTxtBookChapterEntities.get(i).getData().get(j).getName());

                        // A level-1 chapter takes its textbook code as its parent id. Every other
                        // level takes pcode, which names the enclosing chapter.
                        if (resTxt.getLevel()==1){
                            txtBookChapterBeens.add(new TxtBookChapterBean(resTxt.getCode(),resTxt.getTbCode(),resTxt));

                        }else {
                            txtBookChapterBeens.add(new TxtBookChapterBean(resTxt.getCode(),resTxt.getpCode(),resTxt));
                        }

                    }

                }

                // The cast holds because the list was created as an ArrayList above.
                iAskQuestionView.onGetChapter((ArrayList<TxtBookChapterBean>) txtBookChapterBeens);

            }

            @Override
            public void onFail() {
                // A failure without a message is reported to the view as an error.
                iAskQuestionView.onFail();
            }

            @Override
            public void onFail(String errMsg) {
                // A failure that carries a message does not surface that message. Instead the view
                // receives an empty chapter list and shows no chapters.
                iAskQuestionView.onGetChapter(new ArrayList<TxtBookChapterBean>());
            }
        };
        iQuestionBiz.getResTxtBookChapter(sectionCode,gradeCode,subjectCode,onCommonRetrofitListener);
    }


    // 获取 学科 列表
    public void getSubjectList(){
        // Groups the returned subjects by their section code, copying code, name and section code
        // into a fresh DataBean and keeping server order within each group. Only the group for the
        // section stored in preferences is delivered. For example, math (s1), chinese (s1) and
        // physics (s2), with s1 stored, yield [math, chinese].
        OnCommonRetrofitListener onCommonRetrofitListener=new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object object) {

                ArrayList<SubjectFilterEntity.DataBean> resSubjectEntities= (ArrayList<SubjectFilterEntity.DataBean>) object;
                // A new map is built on each success, so groups from an earlier response do not
                // survive.
                subjectMap=new HashMap<>();

                for (int i = 0; i <resSubjectEntities.size() ; i++) {
                    // The first subject seen for a section creates that section's list. Later
                    // subjects with the same section code are appended to the existing list.
                    if(subjectMap.containsKey(resSubjectEntities.get(i).getSectionCode())){
                        SubjectFilterEntity.DataBean dataBean=new SubjectFilterEntity.DataBean();
                        dataBean.setCode(resSubjectEntities.get(i).getCode());
                        dataBean.setName(resSubjectEntities.get(i).getName());
                        dataBean.setSectionCode(resSubjectEntities.get(i).getSectionCode());

                        subjectMap.get(resSubjectEntities.get(i).getSectionCode()).add(dataBean);
                    }else {
                        ArrayList<SubjectFilterEntity.DataBean> resSubjectList = new ArrayList<>();
                        SubjectFilterEntity.DataBean dataBean=new SubjectFilterEntity.DataBean();
                        dataBean.setCode(resSubjectEntities.get(i).getCode());
                        dataBean.setName(resSubjectEntities.get(i).getName());
                        dataBean.setSectionCode(resSubjectEntities.get(i).getSectionCode());

                        resSubjectList.add(dataBean);
                        subjectMap.put(resSubjectEntities.get(i).getSectionCode(),resSubjectList);
                    }
                }

                // A stored section without subjects in the list, or no stored section, gets an
                // empty group, so the view is given an empty list.
                if (!subjectMap.containsKey(PreferencesUtils.getSectionCode(context))) {
                    subjectMap.put(PreferencesUtils.getSectionCode(context), new ArrayList<SubjectFilterEntity.DataBean>());
                }
                // Logs each subject name of the group about to be delivered. The loop only reads
                // the list.
                Iterator iterator = subjectMap.get(PreferencesUtils.getSectionCode(context)).iterator();
                while (iterator.hasNext()){
                    SubjectFilterEntity.DataBean next = (SubjectFilterEntity.DataBean) iterator.next();
                    L.e("学科列表onSuccess: "+next.getName());
                }

                // The view receives the same list instance held in subjectMap, so any change the
                // view makes to it also changes the map entry.
                iAskQuestionView.onGetSubjectList(subjectMap.get(PreferencesUtils.getSectionCode(context)));

            }

            @Override
            public void onFail() {
                iAskQuestionView.onFail();
            }

            @Override
            public void onFail(String errMsg) {
                // Here, unlike getTxtBookChapter, a failure message is passed on to the view.
                iAskQuestionView.onFail(errMsg);
            }
        };
        iQuestionBiz.getSubjectList(onCommonRetrofitListener);
    }



    //   保存 提问  文本 只需要 提问本身信息
    public void saveQuestion(String sourceType, String sectionCode, String gradeCode,
                             String subjectCode,
                             String resTypeL1, String resCode,
                             String resName, String resScreenshotTime,
                             String linkPath, String chapterCodes,
                             String questionContent,String attachmentId){

        // Sends the question fields together with attachmentId. That value is "" when there are no
        // attachments, or the comma-joined ids built by the upload chain. A response flagged
        // successful ends in onSaveSuccess. An unsuccessful response passes its biz message to
        // onSaveFailed. A transport error calls onSaveFailed with no message.
        qaBiz.saveQuestion(sourceType,sectionCode,gradeCode,subjectCode,resTypeL1,resCode,
                resName,resScreenshotTime,linkPath,chapterCodes,questionContent,attachmentId)
                .subscribe(new Observer<CommonEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iAskQuestionView.onSaveFailed();

                    }

                    @Override
                    public void onNext(CommonEntity commonEntity) {
                        if (commonEntity.isSuccess()){
                            iAskQuestionView.onSaveSuccess();
                        }else {
                            iAskQuestionView.onSaveFailed(commonEntity.getBizMsg());
                        }
                    }
                });
    }

    /**
     * 保存 问答 回答  --- ,必定包含文本,附件不一定 ， 要分情况
     */



    public void saveAnswer(String sourceType, String sectionCode, String gradeCode,
                           String subjectCode,
                           String resTypeL1, String resCode,
                           String resName, String resScreenshotTime,
                           String linkPath, String chapterCodes,
                           String questionContent,Attachments attachments){
        List subscriptions=new ArrayList<>();

        // The buffer is cleared before the chain starts, so ids from an earlier save are not
        // prefixed to this one.
        attachmentList = attachments.getAttachment();
        attachmentIds.setLength(0);

        // Without attachments the question is saved at once with an empty id string. Otherwise the
        // upload chain starts at index 0 and saves the question itself when it finishes.
        if (attachmentList.size()==0){
            saveQuestion(sourceType, sectionCode, gradeCode, subjectCode,
                    resTypeL1, resCode,
                    resName, resScreenshotTime,
                    linkPath, chapterCodes,
                    questionContent,"");
        }else {

            saveAttachment(0,attachmentList.get(0),sourceType, sectionCode, gradeCode,
                    subjectCode,
                    resTypeL1, resCode,
                    resName, resScreenshotTime,
                    linkPath, chapterCodes,
                    questionContent);
        }


        for (Attachment attachment : attachments.getAttachment()) {

            switch (attachment.getResType()){
                case "70":
                    subscriptions.add(qaBiz.qaUpdatePicture(attachment.getResName(), attachment.getObjectId(), attachment.getSuffix(),
                            attachment.getResSize(),attachment.getUrl()));
                    break;
                case "12":
                    subscriptions.add(qaBiz.qaUpdateAudio(attachment.getResName(), attachment.getObjectId(), attachment.getSuffix(),
                            attachment.getResSize() ));
                    break;
                case "10":
                    subscriptions.add(qaBiz.qaUpdateVideo(attachment.getResName(), attachment.getObjectId(), attachment.getSuffix(),
                            attachment.getResSize() ));
                    break;
            }

        }

    }


    /**
     * Uploads the attachment at index i according to its type code: "70" through qaUpdatePicture
     * with its URL, "12" through qaUpdateAudio, and "10" through qaUpdateVideo. If the upload
     * succeeds and this is not the last attachment, its id plus a comma is appended and the method
     * calls itself for index i+1. If it is the last attachment, its id is appended without a comma
     * and saveQuestion runs. A type code matching none of the cases starts no upload and reports
     * nothing to the view.
     */
    public void saveAttachment(int i,Attachment attachment, String sourceType, String sectionCode, String gradeCode,
                                String subjectCode,
                                String resTypeL1, String resCode,
                                String resName, String resScreenshotTime,
                                String linkPath, String chapterCodes,
                                String questionContent){

        String attachmentName=attachment.getResName();
        String objectId=attachment.getObjectId();
        // The suffix is sent with a leading dot, so "jpg" becomes ".jpg".
        String fileSuffix="."+attachment.getSuffix();
        long resSize=attachment.getResSize();

        switch (attachment.getResType()){
            case "70":
                qaBiz.qaUpdatePicture(attachmentName, objectId, fileSuffix, resSize,
                        attachment.getUrl()).subscribe(new Observer<QAUpdateEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iAskQuestionView.onSaveFailed();
                    }

                    @Override
                    public void onNext(QAUpdateEntity qaUpdateEntity) {
                        // Whether this is the last attachment is decided by its position from
                        // indexOf, not by i. In a list of three, the attachment found at index 2
                        // equals size-1, so its id closes the buffer and the question is saved.
                        if(qaUpdateEntity.isSuccess() && attachmentList.indexOf(attachment)==attachmentList.size()-1){
                            attachmentIds.append(qaUpdateEntity.getData().getAttachmentId());

                            saveQuestion(sourceType, sectionCode, gradeCode,
                                    subjectCode,
                                    resTypeL1, resCode,
                                    resName, resScreenshotTime,
                                    linkPath, chapterCodes,
                                    questionContent,attachmentIds.toString());

                        }else if (qaUpdateEntity.isSuccess()){

                            // The comma separates this id from the one the next upload will
                            // append.
                            attachmentIds.append(qaUpdateEntity.getData().getAttachmentId()+",");
                            saveAttachment(i+1,attachmentList.get(i+1),sourceType, sectionCode, gradeCode,
                                    subjectCode,
                                    resTypeL1, resCode,
                                    resName, resScreenshotTime,
                                    linkPath, chapterCodes,
                                    questionContent);
                        }else{
                            // An unsuccessful upload stops the chain. Ids already appended stay in
                            // the buffer until the next save clears it.
                            iAskQuestionView.onSaveFailed();
                        }

                    }
                }) ;

                break;
            // The audio branch follows the same chain as the picture branch but sends no URL.
            case "12":
                qaBiz.qaUpdateAudio(attachmentName, objectId, fileSuffix, resSize )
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

                                // The same last-attachment test as in the picture branch. The last
                                // id is appended without a trailing comma before the question is
                                // saved.
                                if(qaUpdateEntity.isSuccess() && attachmentList.indexOf(attachment)==attachmentList.size()-1){
                                    attachmentIds.append(qaUpdateEntity.getData().getAttachmentId());

                                    saveQuestion(sourceType, sectionCode, gradeCode,
                                            subjectCode,
                                            resTypeL1, resCode,
                                            resName, resScreenshotTime,
                                            linkPath, chapterCodes,
                                            questionContent,attachmentIds.toString());

                                }else if (qaUpdateEntity.isSuccess()){

                                    attachmentIds.append(qaUpdateEntity.getData().getAttachmentId()+",");
                                    saveAttachment(i+1,attachmentList.get(i+1),sourceType, sectionCode, gradeCode,
                                            subjectCode,
                                            resTypeL1, resCode,
                                            resName, resScreenshotTime,
                                            linkPath, chapterCodes,
                                            questionContent);
                                }else{
                                    iAskQuestionView.onSaveFailed();

                                }

                            }
                        }) ;

                break;
            // The video branch follows the same chain and also sends no URL.
            case "10":
                qaBiz.qaUpdateVideo(attachmentName, objectId, fileSuffix, resSize)
                        .subscribe(new Observer<QAUpdateEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                iAskQuestionView.onSaveFailed();
                            }

                            @Override
                            public void onNext(QAUpdateEntity updateEntity) {
                                // Once the final upload succeeds, the joined ids go to
                                // saveQuestion along with the question fields captured by the
                                // method.
                                if(updateEntity.isSuccess() && attachmentList.indexOf(attachment)==attachmentList.size()-1){
                                    attachmentIds.append(updateEntity.getData().getAttachmentId());

                                    saveQuestion(sourceType, sectionCode, gradeCode,
                                            subjectCode,
                                            resTypeL1, resCode,
                                            resName, resScreenshotTime,
                                            linkPath, chapterCodes,
                                            questionContent,attachmentIds.toString());

                                }else if (updateEntity.isSuccess()){

                                    attachmentIds.append(updateEntity.getData().getAttachmentId()+",");
                                    saveAttachment(i+1,attachmentList.get(i+1),sourceType, sectionCode, gradeCode,
                                            subjectCode,
                                            resTypeL1, resCode,
                                            resName, resScreenshotTime,
                                            linkPath, chapterCodes,
                                            questionContent);

                                }else {
                                    iAskQuestionView.onSaveFailed();
                                }

                            }
                        });

                break;

        }
    }

    /**
     * Hands the file path to QuestionBiz for upload. Success triggers nothing on the view. Both
     * failure forms are passed through, the second one with its message.
     */
    public void fileUploadAdd(String path){
        iQuestionBiz.fileUploadAdd(path, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object object) {
                // todo  文件上传成功 是否需要 做其他处理
            }

            @Override
            public void onFail() {
                iAskQuestionView.onFail();
            }

            @Override
            public void onFail(String errMsg) {
                iAskQuestionView.onFail(errMsg);
            }
        });
    }

  /*

  直播内容提交
   */

    public void saveLiveAnswer(String sourceType, String sectionCode, String gradeCode,
                           String subjectCode,
                           String questionContent,Attachments attachments, String liveCourseCode,String attachmentIds) {
        // Any exception raised while starting the live save, such as one from a null attachments
        // argument, is printed and logged. It is not reported to the view.
        try {

            List subscriptions=new ArrayList<>();

            attachmentList = attachments.getAttachment();
            // this is required here because the attachmentIds parameter shadows the buffer field.
            this.attachmentIds.setLength(0);

            // With no attachments, the caller's attachmentIds argument goes straight to
            // saveLiveQuestion. With attachments, that argument is not used, and the ids come from
            // the uploads instead.
            if (attachmentList.size()==0){
                // 如果无文件直接录
                saveLiveQuestion( liveCourseCode,questionContent,attachmentIds,sectionCode,
                        subjectCode,gradeCode,sourceType);
            }else {
                // 有文件的走这里

                saveLiveAttachment(0,attachmentList.get(0), liveCourseCode,questionContent,sectionCode,
                        subjectCode,gradeCode,sourceType);
            }

            for (Attachment attachment : attachments.getAttachment()) {

                switch (attachment.getResType()){
                    case "70":
                        subscriptions.add(qaBiz.qaLiveUpdatePicture(attachment.getResName(), attachment.getObjectId(), attachment.getSuffix(),
                                attachment.getResSize(),""));
                        break;
                    case "12":
                        subscriptions.add(qaBiz.qaLiveUpdateAudio(attachment.getResName(), attachment.getObjectId(), attachment.getSuffix(),
                                attachment.getResSize(),"", attachment.getDurationMS()));
                        break;
                    case "10":
                        subscriptions.add(qaBiz.qaLiveUpdateVideo(attachment.getResName(), attachment.getObjectId(), attachment.getSuffix(),
                                attachment.getResSize(),"",
                                attachment.getCoverPath(), attachment.getDurationMS()));
                        break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e(e.toString());
        }
    }


    /**
     *    直播 内容上传  对象上传
     */

    public void saveLiveAttachment(int i,Attachment attachment,  String liveCourseCode,String questionContent,String sectionCode,String subjectCode,String gradeCode,String sourceType){

        // The live counterpart of saveAttachment. It uploads the attachment at index i through the
        // live QABiz methods and either moves on to index i+1 or, after the last attachment, calls
        // saveLiveQuestion with the joined ids. Pictures are sent with an empty URL. Audio is sent
        // with its audio URL and duration in milliseconds, and video with its high path, cover
        // path and duration.
        String attachmentName=attachment.getResName();
        String objectId=attachment.getObjectId();
        // As in saveAttachment, the suffix gets a leading dot before upload.
        String fileSuffix="."+attachment.getSuffix();
        long resSize=attachment.getResSize();

        switch (attachment.getResType()){
            case "70":
                qaBiz.qaLiveUpdatePicture(attachmentName, objectId, fileSuffix, resSize,""
                        ).subscribe(new Observer<QAUpdateEntity>() {       @Override
                        public void onCompleted() {

                        }
                        @Override
                        public void onError(Throwable e) {
                            iAskQuestionView.onSaveFailed();
                        }
                        @Override
                        public void onNext(QAUpdateEntity qaUpdateEntity) {
                            // The last attachment is again found with indexOf. Its id completes
                            // the buffer, which is then sent to saveLiveQuestion.
                            if(qaUpdateEntity.isSuccess() && attachmentList.indexOf(attachment)==attachmentList.size()-1){
                                attachmentIds.append(qaUpdateEntity.getData().getAttachmentId());
                                saveLiveQuestion( liveCourseCode,questionContent,attachmentIds.toString(),sectionCode,subjectCode,gradeCode,sourceType);
                            }else if (qaUpdateEntity.isSuccess()){

                                attachmentIds.append(qaUpdateEntity.getData().getAttachmentId()+",");
                                // Recursion continues with the next index. Each step starts only
                                // after the previous upload's response arrives, so the ids are
                                // appended in list order.
                                saveLiveAttachment(i+1,attachmentList.get(i+1), liveCourseCode,questionContent,sectionCode,subjectCode,gradeCode,sourceType);
                            }else{
                                // A response flagged unsuccessful ends the live chain with
                                // onSaveFailed and no message.
                                iAskQuestionView.onSaveFailed();
                            }
                        }      }) ;
                break;


            case "12":

                // Unlike the ordinary audio upload, the live upload also sends the audio URL and
                // the duration in milliseconds.
                qaBiz.qaLiveUpdateAudio(attachmentName, objectId, fileSuffix, resSize,attachment.getAudioUrl(), attachment.getDurationMS()
                        )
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

                                if(qaUpdateEntity.isSuccess() && attachmentList.indexOf(attachment)==attachmentList.size()-1){
                                    attachmentIds.append(qaUpdateEntity.getData().getAttachmentId());

                                    saveLiveQuestion( liveCourseCode,questionContent,attachmentIds.toString(),sectionCode,subjectCode,gradeCode,sourceType);

                                }else if (qaUpdateEntity.isSuccess()){

                                    attachmentIds.append(qaUpdateEntity.getData().getAttachmentId()+",");
                                    saveLiveAttachment(i+1,attachmentList.get(i+1), liveCourseCode,questionContent,sectionCode,subjectCode,gradeCode,sourceType);
                                }else{
                                    iAskQuestionView.onSaveFailed();

                                }

                            }
                        }) ;

                break;
            case "10":
                // The live video upload additionally sends the high path, the cover path and the
                // duration in milliseconds.
                qaBiz.qaLiveUpdateVideo(attachmentName, objectId, fileSuffix, resSize,attachment.getHighPath(),attachment.getCoverPath(), attachment.getDurationMS()
                        )
                        .subscribe(new Observer<QAUpdateEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                iAskQuestionView.onSaveFailed();
                            }

                            @Override
                            public void onNext(QAUpdateEntity updateEntity) {
                                // The video branch uses the same last-attachment test and the same
                                // comma handling as the picture and audio branches.
                                if(updateEntity.isSuccess() && attachmentList.indexOf(attachment)==attachmentList.size()-1){
                                    attachmentIds.append(updateEntity.getData().getAttachmentId());
                                    saveLiveQuestion( liveCourseCode,questionContent,attachmentIds.toString(),sectionCode,subjectCode,gradeCode,sourceType);
                                }else if (updateEntity.isSuccess()){

                                    attachmentIds.append(updateEntity.getData().getAttachmentId()+",");
                                    saveLiveAttachment(i+1,attachmentList.get(i+1), liveCourseCode,questionContent,sectionCode,subjectCode,gradeCode,sourceType);

                                }else {
                                    iAskQuestionView.onSaveFailed();
                                }

                            }
                        });

                break;
        }
    }


    /**
     * 直播保存   保存  文本  可能合并附件
     *
     */

    public void saveLiveQuestion(String liveCourseCode, String questionContent, String attachmentIds, String sectionCode, String subjectCode,
                                 String grade, String sourceType) {
        // Saves the live question with the course code and the ids, which are either the caller's
        // string or those joined by the upload chain. The argument order differs from the
        // presenter's own methods: the grade comes after the subject here. Results map to the view
        // the same way as in saveQuestion: a success flag gives onSaveSuccess, and a failure flag
        // gives onSaveFailed with the biz message.
        qaBiz.saveLiveQuestion(liveCourseCode, questionContent, attachmentIds, sectionCode, subjectCode, grade, sourceType)
                .subscribe(new Observer<CommonEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error is logged and reported with onSaveFailed, as in
                        // saveQuestion.
                        KLog.e(e.toString());
                        iAskQuestionView.onSaveFailed();
                    }

                    @Override
                    public void onNext(CommonEntity commonEntity) {
                        if (commonEntity.isSuccess()){
                            iAskQuestionView.onSaveSuccess();
                        }else {
                            iAskQuestionView.onSaveFailed(commonEntity.getBizMsg());
                        }
                    }
                });


    }

}
