/*
 * Binds live-course questions into a row layout that `LiveTeacherDoubtHighAdapter` also uses. Each
 * row shows question text, time, answer count, a circle-cropped avatar, name, school, an optional
 * grade, a student role tag, a push-type label, a solved or rejected badge, a perfect-question tag
 * and up to three attachment thumbnails. `convert` fills the plain fields, then calls the role,
 * type and status helpers in that order. Each helper sets visibility in every branch, so a
 * recycled row never keeps the previous item's state. Tapping the answer button hands the bound
 * item to the listener given at construction, and `removeAll` clears the data and refreshes.
 */
package com.pribetia.askquestions.adapter.high;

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
 * 直播提问列表
 */

public class LiveDoubtHighListAdapter extends BaseQuickAdapter<LiveDoubtListEntity.DataBean, BaseViewHolder> {
    /**
     * Replaced on each bind that has attachments, so it holds only the last bound row's inner
     * adapter.
     */
    private LiveInsideResAdapter doubtInsideResAdapter;
    /**
     * Called with the tapped row's item from every answer-button click, so it must not be null by
     * the time a user taps.
     */
    private OnActionAnsListern onActionAnsListern;

    public LiveDoubtHighListAdapter(@Nullable List<LiveDoubtListEntity.DataBean> data, OnActionAnsListern onActionAnsListern) {
        super(data);
        mLayoutResId = R.layout.asks_item_live_doubt_high;
        this.onActionAnsListern = onActionAnsListern;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveDoubtListEntity.DataBean item) {
        //问题内容
        helper.setText(R.id.tv_qa_content, item.getQuestionContent());
        //时间
        helper.setText(R.id.tv_time, DateUtils.getTimeText(item.getQuestionTime()));
        //回答数量
        String answerNum = StringUtils.filterStrToInt(item.getAnswerNum()) + "个回答";
        helper.setText(R.id.tv_answer_num, answerNum);
        //头像
        new BztImageLoader.Builder(mContext)
                .placeHolder(R.drawable.asks_common_img_student)
                .error(R.drawable.asks_common_img_student)
                .into((ImageView) helper.getView(R.id.iv_user_avger))
                .useCircleCrop()
                .build().load(HandleUrlUtils.getHeadUrl(mContext, StringUtils.filterStr(item.getAvatarsImg())));
        //学生名字
        helper.setText(R.id.tv_users_name, item.getUserName());
        //学校
        helper.setText(R.id.tv_school_name, item.getOrgName());
        //年级
        if (!TextUtils.isEmpty(item.getGradeName())) {
            // `setVisible` with true brings back a grade block that an earlier item removed. The
            // else branch uses `setGone` with false, which takes the block out of layout instead
            // of leaving blank space.
            helper.setVisible(R.id.ll_grade_level, true);
            helper.setText(R.id.tv_grade_level, item.getGradeName());
        } else {
            helper.setGone(R.id.ll_grade_level, false);
        }
        //用户身份
        onGetUserRole(helper, item);
        //问题类型
        onGetQuestionType(helper, item);
        //问题状态
        onGetQuestionStatus(helper, item);
        //是否标记
        if (item.getFlagPerfect() == 1) {
            // Only a flag of exactly 1 shows this tag, and any other value removes it.
            helper.setGone(R.id.tv_que_type, true);
        } else {
            helper.setGone(R.id.tv_que_type, false);
        }
        //附件
        NoActionRecyclerView rcvRes = helper.getView(R.id.rcv_live_doubt_res);
        if (item.getLiveCourseDoubtAttachmentVos() != null && item.getLiveCourseDoubtAttachmentVos().size() != 0) {
            List<LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean> resSource = item.getLiveCourseDoubtAttachmentVos();
            List<LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean> resSourceAll = item.getLiveCourseDoubtAttachmentVos();
            // Only the displayed list is cut to a view of its first three elements. For example,
            // seven attachments fill one row of three grid cells while the full seven go to the
            // inner adapter.
            resSource = resSource.size() > 3 ? resSource.subList(0, 3) : resSource;
            rcvRes.setVisibility(View.VISIBLE);
            doubtInsideResAdapter = new LiveInsideResAdapter(resSource, resSourceAll, 4);
            rcvRes.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            rcvRes.setAdapter(doubtInsideResAdapter);
        } else {
            rcvRes.setVisibility(View.GONE);
        }
        //去回答
        helper.getView(R.id.tv_answer_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is attached on every bind and captures the final `item`, so a
                // recycled button always reports the row it currently shows.
                onActionAnsListern.onAnswerIt(item);
            }
        });
    }

    /**
     * 问题状态
     *
     * @param helper
     * @param item
     */
    private void onGetQuestionStatus(BaseViewHolder helper, LiveDoubtListEntity.DataBean item) {
        // The answer button is shown first so a view recycled from a rejected or solved row gets
        // it back. The first two branches below then hide it again.
        helper.setGone(R.id.tv_answer_it, true);   //去回答是否显示
        //问题状态
        if (item.getQuestionStatus() == 5) {  //已驳回
            // Rejection is checked before `flagSolve`, so a question with status 5 shows the
            // rejected badge even when it is also marked solved.
            new BztImageLoader.Builder(mContext).into((ImageView) helper.getView(R.id.iv_solved)).build().load(R.drawable.asks_img_rejected_h);
            helper.setGone(R.id.iv_solved, true);
            helper.setGone(R.id.tv_answer_it, false);

        } else if (item.getFlagSolve() == 1) {  //是否已解决
            new BztImageLoader.Builder(mContext).into((ImageView) helper.getView(R.id.iv_solved)).build().load(R.drawable.asks_img_solved_h);
            helper.setGone(R.id.iv_solved, true);
            helper.setGone(R.id.tv_answer_it, false);
        } else {     //未解决
            // Unsolved rows hide the badge and keep the answer button made visible by the reset
            // above.
            helper.setGone(R.id.iv_solved, false);
        }
    }


    /**
     * 获取问题类型
     *
     * @param helper
     * @param item
     */
    private void onGetQuestionType(BaseViewHolder helper, LiveDoubtListEntity.DataBean item) {
        // Only a value of exactly 2 hides the label. Every other value, including 0 and 1, shows
        // it with the orange text and yellow background.
        if (item.getFlagPush() != 2) {     //是否推送
            helper.setGone(R.id.tv_doubt_type, true);
            helper.setText(R.id.tv_doubt_type, "直播问答");
            helper.setTextColor(R.id.tv_doubt_type, mContext.getResources().getColor(R.color.color_e8841f_assist_1));
            helper.setBackgroundRes(R.id.tv_doubt_type, R.drawable.asks_shape_item_ask_type_ffe159);
        } else {//非推送
            helper.setGone(R.id.tv_doubt_type, false);
        }
    }

    /**
     * 获取用户身份
     *
     * @param helper
     */
    private void onGetUserRole(BaseViewHolder helper, LiveDoubtListEntity.DataBean item) {
        //设置默认值
        helper.setText(R.id.tv_user_role, "学生");
        // The item is never read, so every row gets the same student text and green styling.
        helper.setBackgroundRes(R.id.tv_user_role, R.drawable.asks_shape_corners7_1a4bbd4b);
        helper.setTextColor(R.id.tv_user_role, mContext.getResources().getColor(R.color.color_4bbd4b_assist_1));
    }

    public void removeAll() {
        // `notifyDataSetChanged` is what makes the emptied list redraw, since clearing `mData`
        // alone changes nothing on screen.
        mData.clear();
        notifyDataSetChanged();
    }
}
