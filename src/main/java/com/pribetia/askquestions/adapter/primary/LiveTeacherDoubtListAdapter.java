/*
 * Binds live-class questions into the same row layout that LiveDoubtListAdapter uses, with a
 * teacher default avatar and a fixed question-type tag. convert fills content, time, answer count,
 * avatar, name and organization. It then removes the grade, featured tag, status stamp, role label
 * and answer button, and builds the attachment grid from at most three attachments. removeAll
 * clears the data and redraws the list.
 */
package com.pribetia.askquestions.adapter.primary;

import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
 * 直播答疑列表(教师)
 * </p>
 */
public class LiveTeacherDoubtListAdapter extends BaseQuickAdapter<LiveDoubtListEntity.DataBean, BaseViewHolder> {
    private OnActionAnsListern onActionAnsListern;
    private LiveInsideResAdapter insideResAdapter;

    public LiveTeacherDoubtListAdapter(@Nullable List<LiveDoubtListEntity.DataBean> data, OnActionAnsListern onActionAnsListern) {
        super(data);
        // This layout is shared with LiveDoubtListAdapter, so views that this list does not use
        // must be hidden explicitly in convert.
        mLayoutResId = R.layout.asks_item_live_doubt;
        this.onActionAnsListern = onActionAnsListern;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveDoubtListEntity.DataBean item) {
        helper.setText(R.id.tv_qa_content, item.getQuestionContent());
        helper.setText(R.id.tv_time, DateUtils.getTimeText(item.getQuestionTime()));
        String answer = StringUtils.filterStrToInt(item.getAnswerNum()) + "个回答";
        helper.setText(R.id.tv_answer_num, answer);

        // The teacher drawable is both the placeholder while loading and the fallback when loading
        // fails.
        new BztImageLoader.Builder(mContext)
                .placeHolder(R.drawable.asks_common_img_teacher)
                .error(R.drawable.asks_common_img_teacher)
                .into((ImageView) helper.getView(R.id.iv_user_avger)).useCircleCrop().build()
                .load(HandleUrlUtils.getHeadUrl(mContext, StringUtils.filterStr(item.getAvatarsImg())));
        helper.setText(R.id.tv_users_name, item.getUserName());
        helper.setText(R.id.tv_school_name, item.getOrgName());

        //教师端不显示
        helper.setGone(R.id.ll_grade_level, false);
        helper.setGone(R.id.tv_que_type, false);
        helper.setGone(R.id.iv_ask_question_status, false);
        helper.setGone(R.id.tv_user_role, false);

        //获取用户提问类型
        onGetQuestionType(helper, item);
        NoActionRecyclerView reRecyclerView = helper.getView(R.id.rcv_live_doubt_res);
        // A null or empty attachment list hides the grid so a recycled row does not keep an
        // earlier item's attachments.
        if (item.getLiveCourseDoubtAttachmentVos() == null || item.getLiveCourseDoubtAttachmentVos().size() == 0) {
            reRecyclerView.setVisibility(View.GONE);
        } else {
            List<LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean> voListHalf;
            List<LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean> voListAll = item.getLiveCourseDoubtAttachmentVos();
            List<LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean> voList = item.getLiveCourseDoubtAttachmentVos();
            // The preview is capped at three: with six attachments the grid gets indexes 0 to 2
            // and the inner adapter still receives all six through voListAll.
            if (voList.size() > 3) {
                voListHalf = voList.subList(0, 3);
            } else {
                voListHalf = voList;
            }
            reRecyclerView.setVisibility(View.VISIBLE);
            insideResAdapter = new LiveInsideResAdapter(voListHalf, voListAll, 6);
            reRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
            reRecyclerView.setAdapter(insideResAdapter);
        }

        //(教师端)
        helper.setGone(R.id.tv_answer_it, false);
    }

    /**
     * 获取用户提问类型
     */
    private void onGetQuestionType(BaseViewHolder helper, LiveDoubtListEntity.DataBean item) {
        // Every row gets the same tag text, background and color; item is not read.
        helper.setGone(R.id.tv_doubt_type, true);
        helper.setText(R.id.tv_doubt_type, "典型例题");
        helper.setBackgroundRes(R.id.tv_doubt_type, R.drawable.asks_shape_item_ask_type);
        helper.setTextColor(R.id.tv_doubt_type, mContext.getResources().getColor(R.color.color_ffffff_background_2));
    }

    /**
     * 获取用户身份
     */
    private void onGetUserRole(BaseViewHolder helper, LiveDoubtListEntity.DataBean item) {
        // Sets the role text, background and white text color with the teacher background
        // drawable; item is not read.
        helper.setText(R.id.tv_user_role, "教师");
        helper.setBackgroundRes(R.id.tv_user_role, R.drawable.asks_shape_item_ask_role_t);
        helper.setTextColor(R.id.tv_user_role, mContext.getResources().getColor(R.color.white));
    }

    /**
     * 全部清空清空
     */
    public void removeAll() {
        mData.clear();
        // Without notifyDataSetChanged the list would keep drawing rows for the cleared data.
        notifyDataSetChanged();
    }


}
