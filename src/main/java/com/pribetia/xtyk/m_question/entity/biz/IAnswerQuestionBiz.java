package com.pribetia.xtyk.m_question.entity.biz;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_question.listener.OnGetLockListener;
import com.pribetia.xtyk.m_question.listener.OnReleaseLockListener;

/**
 * <p>描述：回答问题相关的操作</p>
 */
public interface IAnswerQuestionBiz {


    /**
     * 追问一个问题，再生成一个回答时使用
     * @param qaId  问题id
     * @param qaAnswerId  回答追问的父级id
     * @param content  回答的内容
     * @param attachIds  每个回答的附件
     * @param isAnonymous  是否匿名
     * @param listener
     */
    void saveAnswer(String qaId, String qaAnswerId, String content, String attachIds, String isAnonymous, OnCommonRetrofitListener<CommonEntity> listener);


    /**
     * 修改一个回答，当已经生成了回答之后再修改,所以接口内部不用考虑增加回答
     * @param qaAnswerId  回答的id
     * @param content  回答的内容
     * @param attachIds  每个回答的附件
     * @param isAnonymous  是否匿名
     * @param listener
     */
    void updateAnswer(String qaAnswerId, String content, String attachIds, String isAnonymous, OnCommonRetrofitListener<CommonEntity> listener);


    /**
     * 删除问题的回答
     * @param answerId
     * @param listener
     */
    void deleteAnswer(String answerId, OnCommonRetrofitListener<CommonEntity> listener);


    /**
     * 直播老师答疑接口
     * @param doubtId  问题id
     * @param doubtAnswerId  该回答所属父级id，当问题需要追问时，需要有该id
     * @param repliedUserCode  被回答人code
     * @param comment  内容
     * @param attachmentIds  附件列表
     * @param flagAnonymous  是否匿名
     * @param userCode  用户code
     * @param userName  用户名
     * @param orgCode  用户机构code
     * @param orgName  用户机构 名
     * @param userRole  用户角色
     * @param userIp  用户ip
     * @param platformCode  平台code
     * @param listener
     */
    void scheduleReplay(String doubtId,
                        String doubtAnswerId,
                        String repliedUserCode,
                        String comment,
                        String attachmentIds,
                        String flagAnonymous,
                        String userCode,
                        String userName,
                        String orgCode,
                        String orgName,
                        String userRole,
                        String userIp,
                        String  platformCode,
                        OnCommonRetrofitListener listener);



    /**
     * 老师对回答内容的更新接口
     * @param doubtAnswerId  回答id
     * @param comment  更新内容
     * @param attachmentIds  附件列表
     * @param userCode  用户code
     * @param userIp
     * @param platformCode  平台code
     * @param listener
     */
    void scheduleUpdate(String doubtAnswerId,
                        String comment,
                        String attachmentIds,
                        String userCode,
                        String userIp,
                        String  platformCode,
                        OnCommonRetrofitListener<CommonEntity> listener);

    /**
     * 老师对回答内容自己删除自己的回答内容删除 删除某一个回答id .
     * @param doubtAnswerId  回答id
     * @param platformCode  平台code
     * @param listener
     */
    void scheduleDelete(String doubtAnswerId,
                        String  platformCode,
                        OnCommonRetrofitListener listener);





    /**
     * 获取答疑的锁，结果通过 lockListener 回调
     *
     * @param platformCode
     * @param doubtId      当前正在回答的问题
     * @param modifierCode
     * @param modifier
     * @param modifierIP
     * @param lockListener
     */
    void getLock(String platformCode, String doubtId, String modifierCode, String modifier, String modifierIP,
                 OnGetLockListener lockListener);

//    更新锁的时间。
    void modifyLockTime(String platformCode, String doubtId);


    /**
     * 释放锁，结果通过 releaseLockListener 回调
     *
     * @param platformCode
     * @param doubtId      回答完成的问题id
     * @param modifier
     * @param modifierIP
     * @param releaseLockListener
     */
    void releaseLock(String platformCode, String doubtId, String modifier, String modifierIP, OnReleaseLockListener releaseLockListener);
}
