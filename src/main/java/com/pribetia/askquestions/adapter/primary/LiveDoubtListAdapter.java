/*
 * Binds live-class questions into list rows. convert fills content, time, answer count, a circular
 * avatar, name, organization and grade. It hands the role label, question-type tag and status
 * stamp to three helper methods, then toggles the featured tag and builds the attachment grid.
 * Every helper and branch sets its views for both outcomes because rows are recycled between
 * items. The listener passed to the constructor is kept in a field, and removeAll clears the data
 * and redraws the list.
 */
package com.pribetia.askquestions.adapter.primary;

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
 * <p>
 * 直播答疑列表
 * </p>
 */
public class LiveDoubtListAdapter extends BaseQuickAdapter<LiveDoubtListEntity.DataBean, BaseViewHolder> {
    private OnActionAnsListern onActionAnsListern;
    /**
     * Replaced on every bind, so it only holds the attachment adapter of the last row bound.
     */
    private LiveInsideResAdapter doubtInsideResAdapter;

    public LiveDoubtListAdapter(@Nullable List<LiveDoubtListEntity.DataBean> data, OnActionAnsListern onActionAnsListern) {
        super(data);
        mLayoutResId = R.layout.asks_item_live_doubt;
        this.onActionAnsListern = onActionAnsListern;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveDoubtListEntity.DataBean item) {
        helper.setText(R.id.tv_qa_content, item.getQuestionContent());
        helper.setText(R.id.tv_time, DateUtils.getTimeText(item.getQuestionTime()));
        String answer = StringUtils.filterStrToInt(item.getAnswerNum()) + "个回答";
        helper.setText(R.id.tv_answer_num, answer);
        // The default avatar drawable serves both as the placeholder while loading and as the
        // fallback on error. The avatar path goes through StringUtils.filterStr and
        // HandleUrlUtils.getHeadUrl before it is loaded with a circular crop.
        new BztImageLoader.Builder(mContext)
                .placeHolder(R.drawable.asks_common_img_student)
                .error(R.drawable.asks_common_img_student)
                .into((ImageView) helper.getView(R.id.iv_user_avger)).useCircleCrop().build()
                .load(HandleUrlUtils.getHeadUrl(mContext, StringUtils.filterStr(item.getAvatarsImg())));
        helper.setText(R.id.tv_users_name, item.getUserName());
        helper.setText(R.id.tv_school_name, item.getOrgName());
        // A null or empty grade name removes the whole grade container with GONE. setVisible in
        // the other branch brings it back for a recycled row.
        if (!TextUtils.isEmpty(item.getGradeName())) {
            helper.setVisible(R.id.ll_grade_level, true);
            helper.setText(R.id.tv_grade_level, item.getGradeName());
        } else {
            helper.setGone(R.id.ll_grade_level, false);
        }

        //获取用户身份
        onGetUserRole(helper, item);
        //获取用户提问类型
        onGetQuestionType(helper, item);
        //获取提問狀態
        onGetQuestionStatus(helper, item);
        //是否是精选
        if (item.getFlagPerfect() == 1) {
            // Only a flag value of exactly 1 shows the featured tag; every other value removes it.
            helper.setGone(R.id.tv_que_type, true);
        } else {
            helper.setGone(R.id.tv_que_type, false);
        }
        NoActionRecyclerView reRecyclerView = helper.getView(R.id.rcv_live_doubt_res);
        // A null or empty attachment list hides the grid so a recycled row does not keep an
        // earlier item's attachments.
        if (item.getLiveCourseDoubtAttachmentVos() == null || item.getLiveCourseDoubtAttachmentVos().size() == 0) {
            reRecyclerView.setVisibility(View.GONE);
        } else {
            List<LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean> voListHalf;
            List<LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean> voListAll = item.getLiveCourseDoubtAttachmentVos();
            List<LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean> voList = item.getLiveCourseDoubtAttachmentVos();
            // At most three attachments are previewed, while voListAll still passes the full list.
            // With four attachments the grid gets indexes 0 to 2 and the inner adapter also
            // receives all four.
            if (voList.size() > 3) {
                voListHalf = voList.subList(0, 3);
            } else {
                voListHalf = voList;
            }
            reRecyclerView.setVisibility(View.VISIBLE);
            doubtInsideResAdapter = new LiveInsideResAdapter(voListHalf, voListAll, 6);
            // Three spans in vertical orientation, so up to three previews share one row.
            reRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
            reRecyclerView.setAdapter(doubtInsideResAdapter);
        }
    }

    /**
     * 获取提問狀態
     */
    private void onGetQuestionStatus(BaseViewHolder helper, LiveDoubtListEntity.DataBean item) {
        // The answer button is removed for every row before the status stamp is chosen.
        helper.setGone(R.id.tv_answer_it, false);
        // Status 5 is checked before the solved flag, so a question with status 5 and flagSolve 1
        // still shows the returned stamp. The final branch uses INVISIBLE, which keeps the stamp's
        // space in the layout, unlike GONE.
        if (item.getQuestionStatus() == 5) {
            new BztImageLoader.Builder(mContext)
                    .into((ImageView) helper.getView(R.id.iv_ask_question_status))
                    .build()
                    .load(R.drawable.asks_label_state_returned_primary);
            helper.getView(R.id.iv_ask_question_status).setVisibility(View.VISIBLE);
        } else if (item.getFlagSolve() == 1) {
            new BztImageLoader.Builder(mContext)
                    .into((ImageView) helper.getView(R.id.iv_ask_question_status))
                    .build()
                    .load(R.drawable.asks_label_state_resolved_primary);
            helper.getView(R.id.iv_ask_question_status).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_ask_question_status).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取用户提问类型
     */
    private void onGetQuestionType(BaseViewHolder helper, LiveDoubtListEntity.DataBean item) {
        // Any flagPush other than 2, including 0 or 1, shows the live-question tag with its color
        // and background; a value of 2 removes the tag.
        if (item.getFlagPush() != 2) {
            helper.setGone(R.id.tv_doubt_type, true);
            helper.setText(R.id.tv_doubt_type, "直播问答");
            helper.setTextColor(R.id.tv_doubt_type, mContext.getResources().getColor(R.color.color_e8841f_assist_1));
            helper.setBackgroundRes(R.id.tv_doubt_type, R.drawable.asks_shape_item_ask_type_ffe159);
        } else {
            helper.setGone(R.id.tv_doubt_type, false);
        }
    }

    /**
     * 获取用户身份
     */
    private void onGetUserRole(BaseViewHolder helper, LiveDoubtListEntity.DataBean item) {
        // The role label is the same for every row; item is not read.
        helper.setText(R.id.tv_user_role, "学生");
        helper.setTextColor(R.id.tv_user_role, mContext.getResources().getColor(R.color.white));
        helper.setBackgroundRes(R.id.tv_user_role, R.drawable.asks_shape_item_ask_role_s);
    }

    /**
     * 全部清空清空
     */
    public void removeAll() {
        // Without notifyDataSetChanged the list would keep drawing rows for the cleared data.
        mData.clear();
        notifyDataSetChanged();
    }


}
