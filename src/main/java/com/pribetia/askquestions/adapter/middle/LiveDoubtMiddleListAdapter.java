/*
 * Binds live-lesson doubt questions from students into rows of asks_item_live_doubt_middle. Each
 * row shows the question text, time, answer count, a circular avatar, the name and school, an
 * optional grade block, a fixed student role tag, a live Q&A tag, a typical-example tag, a solved
 * or returned icon and an attachment grid. convert fills the plain fields and then calls
 * onGetUserRole, onGetQuestionType and onGetQuestionStatus in turn. Tapping the answer button
 * passes the row's bean to the OnActionAnsListern given at construction.
 */
package com.pribetia.askquestions.adapter.middle;

import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.adapter.LiveInsideResAdapter;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.askquestions.common.utils.DateUtils;
import com.pribetia.utils.HandleUrlUtils;
import com.pribetia.askquestions.common.utils.StringUtils;
import com.pribetia.askquestions.entity.bean.LiveDoubtListEntity;
import com.pribetia.askquestions.listern.OnActionAnsListern;
import com.pribetia.xtyk.widget.NoActionRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Describe:直播答疑进去的时候适配器类
 */

public class LiveDoubtMiddleListAdapter extends BaseQuickAdapter<LiveDoubtListEntity.DataBean, BaseViewHolder> {

    /**
     * Replaced on each bind that has attachments, so it only refers to the most recent inner
     * adapter.
     */
    private LiveInsideResAdapter doubtInsideResAdapter;
    /**
     * Supplied by the constructor and called from each row's answer-button click handler.
     */
    private OnActionAnsListern onActionAnsListern;

    public LiveDoubtMiddleListAdapter(@Nullable List<LiveDoubtListEntity.DataBean> data, OnActionAnsListern onActionAnsListern) {
        super(data);
        // The teacher adapter uses this same layout and hides several of its views.
        mLayoutResId = R.layout.asks_item_live_doubt_middle;
        this.onActionAnsListern = onActionAnsListern;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveDoubtListEntity.DataBean dataBean) {
        // A null item leaves the recycled row exactly as it was last bound.
        if (dataBean == null) {
            return;
        }
        //问题内容
        helper.setText(R.id.tv_qa_content, dataBean.getQuestionContent());
        //提问的时间
        helper.setText(R.id.tv_time, DateUtils.getTimeText(dataBean.getQuestionTime()));
        //回答数
        String ansNum = StringUtils.filterStrToInt(dataBean.getAnswerNum()) + "个回答";
        // The count goes through filterStrToInt before the suffix is added, so an answer number of
        // 3 gives "3个回答".
        helper.setText(R.id.tv_answer_num, ansNum);
        //头像
        BztImageLoader.Builder builder = new BztImageLoader.Builder(mContext)
                .placeHolder(R.drawable.asks_common_img_student)
                .error(R.drawable.asks_common_img_student)
                .into((ImageView) helper.getView(R.id.iv_user_avger))
                .useCircleCrop();
        // The avatar path is filtered, then turned into a head URL, and loaded into the builder
        // set up above with the student drawable for placeHolder and error.
        String imgUrl = HandleUrlUtils.getHeadUrl(mContext, StringUtils.filterStr(dataBean.getAvatarsImg()));
        builder.build().load(imgUrl);
        //用户名
        helper.setText(R.id.tv_users_name, dataBean.getUserName());
        //学校
        helper.setText(R.id.tv_school_name, dataBean.getOrgName());
        //年级角色
        if (!TextUtils.isEmpty(dataBean.getGradeName())) {
            // setVisible(true) shows the grade block, and setGone(false) removes it along with its
            // space. Both branches set the state because rows are recycled.
            helper.setVisible(R.id.ll_grade_level, true);
            helper.setText(R.id.tv_grade_level, dataBean.getGradeName());
        } else {
            helper.setGone(R.id.ll_grade_level, false);
        }
        //老师用户或者用户角色
        onGetUserRole(helper, dataBean);
        //问题性质
        onGetQuestionType(helper, dataBean);
        //问题状态
        onGetQuestionStatus(helper, dataBean);
        //典型例题
        if (dataBean.getFlagPerfect() == 1) {
            helper.setGone(R.id.tv_que_type, true);
        } else {
            helper.setGone(R.id.tv_que_type, false);
        }
        //问题资源
        NoActionRecyclerView view = helper.getView(R.id.rcv_live_doubt_res);
        // A null or empty list hides the grid. At most 3 attachments are shown, e.g. 5 attachments
        // give datas of 3 while dataAll passes all 5. A new adapter is built per bind.
        if (dataBean.getLiveCourseDoubtAttachmentVos() == null || dataBean.getLiveCourseDoubtAttachmentVos().size() == 0) {
            view.setVisibility(View.GONE);
        } else {
            // The same getter feeds both variables. The subList below narrows only datas, to a
            // view of the first three items.
            List<LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean> datas = dataBean.getLiveCourseDoubtAttachmentVos();
            List<LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean> dataAll = dataBean.getLiveCourseDoubtAttachmentVos();
            if (datas.size() > 3) {
                datas = datas.subList(0, 3);
            }
            view.setVisibility(View.VISIBLE);
            doubtInsideResAdapter = new LiveInsideResAdapter(datas, dataAll, 5);
            view.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            view.setAdapter(doubtInsideResAdapter);
        }
        //回答问题
        helper.getView(R.id.tv_answer_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionAnsListern.onAnswerIt(dataBean);
            }
        });
    }

    /*删除全部数据*/
    public void removeAll() {
        // Clears the backing list in place and then does a full refresh.
        mData.clear();
        notifyDataSetChanged();
    }

    /*问题的状态*/
    private void onGetQuestionStatus(BaseViewHolder helper, LiveDoubtListEntity.DataBean dataBean) {
        // The answer button is shown first, so each branch below only has to hide it.
        helper.setGone(R.id.tv_answer_it, true);
        // Status 5 is checked before flagSolve. A bean with status 5 and flagSolve 1 therefore
        // shows the returned icon. Both of these cases hide the answer button, and the remaining
        // case hides the icon and leaves the button shown.
        if (dataBean.getQuestionStatus() == 5) {
            new BztImageLoader.Builder(mContext).into(((ImageView) helper.getView(R.id.iv_solved))).build().load(R.drawable.asks_label_state_returned);
            helper.getView(R.id.iv_solved).setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_answer_it, false);
        } else if (dataBean.getFlagSolve() == 1) {
            new BztImageLoader.Builder(mContext).into(((ImageView) helper.getView(R.id.iv_solved))).build().load(R.drawable.asks_label_state_resolved);
            helper.getView(R.id.iv_solved).setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_answer_it, false);
        } else {
            helper.getView(R.id.iv_solved).setVisibility(View.GONE);
        }
    }

    /*问题的性质*/
    private void onGetQuestionType(BaseViewHolder helper, LiveDoubtListEntity.DataBean dataBean) {
        // Any flagPush other than 2, including 0 or 1, shows the live Q&A tag with its orange text
        // and background. A value of 2 hides the tag.
        if (dataBean.getFlagPush() != 2) {
            helper.setGone(R.id.tv_doubt_type, true);
            helper.setText(R.id.tv_doubt_type, "直播问答");
            helper.setTextColor(R.id.tv_doubt_type, mContext.getResources().getColor(R.color.color_e8841f_assist_1));
            helper.setBackgroundRes(R.id.tv_doubt_type, R.drawable.asks_shape_item_ask_type_ffe159);
        } else {
            helper.setGone(R.id.tv_doubt_type, false);
        }
    }

    /*用户的角色*/
    private void onGetUserRole(BaseViewHolder helper, LiveDoubtListEntity.DataBean dataBean) {
        // The bean is not read here, so every row gets the same student label and background.
        helper.setText(R.id.tv_user_role, "学生");
        helper.setBackgroundRes(R.id.tv_user_role, R.drawable.asks_shape_item_middle_role_s);
    }

}
