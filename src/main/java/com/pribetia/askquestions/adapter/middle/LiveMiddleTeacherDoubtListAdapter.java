/*
 * Binds live-lesson doubt questions into the same row layout as the student list, but in a fixed
 * teacher form. The grade block, typical-example tag, solved icon and role tag are always hidden,
 * and the type tag always shows the typical-example text. convert fills the text, answer count,
 * avatar with the teacher drawable, and the attachment grid. The answer button hands the row's
 * bean to the OnActionAnsListern given at construction, and removeAll clears and refreshes the
 * list.
 */
package com.pribetia.askquestions.adapter.middle;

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
 * Describe: 老师问题listAdapter
 */

public class LiveMiddleTeacherDoubtListAdapter extends BaseQuickAdapter<LiveDoubtListEntity.DataBean, BaseViewHolder> {

    /**
     * Reassigned on every bind that has attachments, so it only refers to the last inner adapter
     * built.
     */
    private LiveInsideResAdapter insideResAdapter;
    private OnActionAnsListern onActionAnsListern;

    public LiveMiddleTeacherDoubtListAdapter(@Nullable List<LiveDoubtListEntity.DataBean> data, OnActionAnsListern onActionAnsListern) {
        super(data);
        // This layout is shared with LiveDoubtMiddleListAdapter, which is why convert has to hide
        // the views that only the student form uses.
        mLayoutResId = R.layout.asks_item_live_doubt_middle;
        this.onActionAnsListern = onActionAnsListern;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveDoubtListEntity.DataBean dataBean) {
        //问题内容
        helper.setText(R.id.tv_qa_content, dataBean.getQuestionContent());
        //提问的时间
        helper.setText(R.id.tv_time, DateUtils.getTimeText(dataBean.getQuestionTime()));
        //回答数
        String ansNum = StringUtils.filterStrToInt(dataBean.getAnswerNum()) + "个回答";
        helper.setText(R.id.tv_answer_num, ansNum);
        //头像
        BztImageLoader.Builder builder = new BztImageLoader.Builder(mContext)
                .placeHolder(R.drawable.asks_common_img_teacher)
                .error(R.drawable.asks_common_img_teacher)
                .into((ImageView) helper.getView(R.id.iv_user_avger))
                .useCircleCrop();
        String imgUrl = HandleUrlUtils.getHeadUrl(mContext, StringUtils.filterStr(dataBean.getAvatarsImg()));
        builder.build().load(imgUrl);
        //用户名
        helper.setText(R.id.tv_users_name, dataBean.getUserName());
        //学校
        helper.setText(R.id.tv_school_name, dataBean.getOrgName());
        //年级过和学生角色
        helper.setGone(R.id.ll_grade_level, false);
        //不展示典型例题,已解决和不展示老师用户或者用户角色
        helper.setGone(R.id.tv_que_type, false);
        // Nothing in this class ever shows iv_solved, tv_que_type or tv_user_role, so hiding them
        // here keeps them hidden.
        helper.setGone(R.id.iv_solved, false);
        helper.setGone(R.id.tv_user_role, false);
        //问题性质
        onGetQuestionType(helper, dataBean);
        //问题资源
        NoActionRecyclerView view = helper.getView(R.id.rcv_live_doubt_res);
        // A null or empty list hides the grid. Otherwise the first 3 of the attachments are shown
        // in 3 columns, and the full list goes in as dataAll. Example: 7 attachments give datas of
        // 3 and dataAll of 7.
        if (dataBean.getLiveCourseDoubtAttachmentVos() == null || dataBean.getLiveCourseDoubtAttachmentVos().size() == 0) {
            view.setVisibility(View.GONE);
        } else {
            List<LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean> datas = dataBean.getLiveCourseDoubtAttachmentVos();
            List<LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean> dataAll = dataBean.getLiveCourseDoubtAttachmentVos();
            if (datas.size() > 3) {
                datas = datas.subList(0, 3);
            }
            view.setVisibility(View.VISIBLE);
            // Same rule as the student list. For 7 attachments, datas is a three-item subList view
            // and dataAll is the full list of 7, shown in a new three-column staggered grid.
            insideResAdapter = new LiveInsideResAdapter(datas, dataAll, 5);
            view.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            view.setAdapter(insideResAdapter);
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
        // Clears mData in place and then redraws every row.
        mData.clear();
        notifyDataSetChanged();
    }

    /*问题的性质*/
    private void onGetQuestionType(BaseViewHolder helper, LiveDoubtListEntity.DataBean dataBean) {
        // The bean is not read, so every row shows the typical-example text with white text on the
        // que_type background.
        helper.setGone(R.id.tv_doubt_type, true);
        helper.setText(R.id.tv_doubt_type, "典型例题");
        helper.setBackgroundRes(R.id.tv_doubt_type, R.drawable.asks_shape_item_que_type);
        helper.setTextColor(R.id.tv_doubt_type, mContext.getResources().getColor(R.color.color_ffffff_background_2));
    }

    /*用户的角色*/
    private void onGetUserRole(BaseViewHolder helper, LiveDoubtListEntity.DataBean dataBean) {
        // Sets the teacher label and background on tv_user_role. convert hides that view on every
        // bind.
        helper.setText(R.id.tv_user_role, "教师");
        helper.setBackgroundRes(R.id.tv_user_role, R.drawable.asks_shape_middle_item_ask_role_t);
    }

}
