/*
 * Binds live-course questions for a teacher-side list into the same row layout as
 * `LiveDoubtHighListAdapter`, but with a teacher avatar placeholder and a fixed type label. The
 * solved badge, grade, perfect tag and role tag are always hidden. `convert` fills text, time,
 * answer count, avatar, name and school, hides those views, sets the fixed label, then builds up
 * to three attachment thumbnails. It also wires the answer button to the listener given at
 * construction, and `removeAll` clears the data and refreshes.
 */
package com.pribetia.askquestions.adapter.high;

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
 * 直播提问列表
 */

public class LiveTeacherDoubtHighAdapter extends BaseQuickAdapter<LiveDoubtListEntity.DataBean, BaseViewHolder> {
    /**
     * Overwritten on each bind with attachments, so it points only at the last bound row's inner
     * adapter.
     */
    private LiveInsideResAdapter insideResAdapter;
    /**
     * Receives the item behind every answer-button tap, so it must be set before the user can
     * click.
     */
    private OnActionAnsListern onActionAnsListern;

    public LiveTeacherDoubtHighAdapter(@Nullable List<LiveDoubtListEntity.DataBean> data, OnActionAnsListern onActionAnsListern) {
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
                .placeHolder(R.drawable.asks_common_img_teacher)
                .error(R.drawable.asks_common_img_teacher)
                .into((ImageView) helper.getView(R.id.iv_user_avger))
                .useCircleCrop()
                .build().load(HandleUrlUtils.getHeadUrl(mContext, StringUtils.filterStr(item.getAvatarsImg())));
        //名字
        helper.setText(R.id.tv_users_name, item.getUserName());
        //学校
        helper.setText(R.id.tv_school_name, item.getOrgName());
        //这些属性没有
        helper.setGone(R.id.iv_solved, false);
        // These views exist in the shared layout but have no data in this list, so each bind
        // removes them from layout. The answer button is never hidden here and stays available on
        // every row.
        helper.setGone(R.id.ll_grade_level, false);
        helper.setGone(R.id.tv_que_type, false);
        helper.setGone(R.id.tv_user_role, false);
        //问题类型
        onGetQuestionType(helper, item);
        //附件
        NoActionRecyclerView rcvRes = helper.getView(R.id.rcv_live_doubt_res);
        if (item.getLiveCourseDoubtAttachmentVos() != null && item.getLiveCourseDoubtAttachmentVos().size() != 0) {
            List<LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean> resSource = item.getLiveCourseDoubtAttachmentVos();
            List<LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean> resSourceAll = item.getLiveCourseDoubtAttachmentVos();
            // Only the displayed list is trimmed to a view of its first three entries. For
            // example, four attachments show three cells while all four are passed to the inner
            // adapter.
            resSource = resSource.size() > 3 ? resSource.subList(0, 3) : resSource;
            rcvRes.setVisibility(View.VISIBLE);
            insideResAdapter = new LiveInsideResAdapter(resSource, resSourceAll, 4);
            rcvRes.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            rcvRes.setAdapter(insideResAdapter);
        } else {
            rcvRes.setVisibility(View.GONE);
        }
        //去回答
        helper.getView(R.id.tv_answer_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `item` is final and the listener is rebuilt on every bind, so a recycled button
                // reports the question its row currently shows.
                onActionAnsListern.onAnswerIt(item);
            }
        });
    }

    /**
     * 获取问题类型
     *
     * @param helper
     * @param item
     */
    private void onGetQuestionType(BaseViewHolder helper, LiveDoubtListEntity.DataBean item) {
        // Text, background and color are identical for every item, because the item is not read
        // here.
        helper.setGone(R.id.tv_doubt_type, true);   //是否显示类型
        helper.setText(R.id.tv_doubt_type, "典型例题");
        helper.setBackgroundRes(R.id.tv_doubt_type, R.drawable.asks_shape_corners7_1aff5533);
        helper.setTextColor(R.id.tv_doubt_type, mContext.getResources().getColor(R.color.color_ff5533_assist_1));
    }

    /**
     * 获取用户身份
     *
     * @param helper
     */
    private void onGetUserRole(BaseViewHolder helper, LiveDoubtListEntity.DataBean item) {
        //设置默认值
        helper.setText(R.id.tv_user_role, "教师");
        helper.setBackgroundRes(R.id.tv_user_role, R.drawable.asks_shape_corners7_la42a5f5);
        helper.setTextColor(R.id.tv_user_role, mContext.getResources().getColor(R.color.color_42a5f5_assist_1));
    }

    public void removeAll() {
        // Clearing `mData` does not redraw anything by itself, so `notifyDataSetChanged` follows
        // to show the empty list.
        mData.clear();
        notifyDataSetChanged();
    }
}
