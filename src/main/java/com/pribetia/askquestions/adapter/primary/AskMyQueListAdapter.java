/*
 * Binds the user's own questions into list rows. convert fills the question text and an optional
 * three-column preview grid of attachments. It then sets the apply time, formatted by DateUtils,
 * and a status label chosen by onGetQuestionStatus. Rows are recycled, so every branch sets
 * visibility or text for both outcomes. removeAll empties the backing list and redraws the whole
 * list.
 */
package com.pribetia.askquestions.adapter.primary;

import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.adapter.MyDoubtInsideResAdapter;
import com.pribetia.askquestions.common.utils.DateUtils;
import com.pribetia.askquestions.entity.bean.MyQuestionEntity;
import com.pribetia.xtyk.widget.NoActionRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * <p>
 *     我的提问列表
 * </p>
 */
public class AskMyQueListAdapter extends BaseQuickAdapter<MyQuestionEntity.DataBean, BaseViewHolder> {
    /**
     * Replaced on every bind, so it only refers to the attachment adapter of the row bound most
     * recently.
     */
    private MyDoubtInsideResAdapter insideResAdapter;

    public AskMyQueListAdapter(@Nullable List<MyQuestionEntity.DataBean> data) {
        super(data);
        mLayoutResId = R.layout.asks_item_my_qa;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuestionEntity.DataBean item) {
        helper.setText(R.id.tv_qa_content, item.getQuestionContent());
        NoActionRecyclerView reRecyclerView = helper.getView(R.id.rcv_qa_res);
        // A null or empty attachment list hides the grid; without this branch a recycled row could
        // keep showing the previous item's attachments.
        if (item.getLiveCourseDoubtAttachmentVos() == null || item.getLiveCourseDoubtAttachmentVos().size() == 0) {
            reRecyclerView.setVisibility(View.GONE);
        } else {
            List<MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean> voListHalf;
            List<MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean> voListAll = item.getLiveCourseDoubtAttachmentVos();
            List<MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean> voList = item.getLiveCourseDoubtAttachmentVos();
            // Only the first three attachments form the preview: with five attachments voListHalf
            // holds indexes 0 to 2 while voListAll keeps all five. subList returns a view backed
            // by the same list, not a copy.
            if (voList.size() > 3) {
                voListHalf = voList.subList(0, 3);
            } else {
                voListHalf = voList;
            }
            reRecyclerView.setVisibility(View.VISIBLE);
            insideResAdapter = new MyDoubtInsideResAdapter(voListHalf, voListAll, 6);
            // Three spans in vertical orientation, so a preview of up to three items fits on one
            // row.
            reRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
            reRecyclerView.setAdapter(insideResAdapter);
        }
        helper.setText(R.id.tv_time,DateUtils.getTimeText(item.getApplyTime()));
        onGetQuestionStatus(helper,item);
    }

    /**
     * 获取提問狀態
     */
    private void onGetQuestionStatus(BaseViewHolder helper, MyQuestionEntity.DataBean item) {
        // A status of 20 gives the passed label and 5 gives the rejected label. Any other value,
        // such as 0 or 10, falls to the pending label, each with its own color.
        switch (item.getCheckStatus()) {
            case 20:
                helper.setText(R.id.tv_qa_status,"已通过");
                helper.setTextColor(R.id.tv_qa_status, mContext.getResources().getColor(R.color.color_61baff_assist_1));
                break;
            case 5:
                helper.setText(R.id.tv_qa_status,"已驳回");
                helper.setTextColor(R.id.tv_qa_status, mContext.getResources().getColor(R.color.color_ff7373_assist_1));
                break;
            default:
                helper.setText(R.id.tv_qa_status,"待审核");
                helper.setTextColor(R.id.tv_qa_status, mContext.getResources().getColor(R.color.color_ffd026_assist_1));
                break;
        }
    }

    /**
     * 全部清空清空
     */
    public void removeAll() {
        // Without notifyDataSetChanged the list would keep drawing rows for data that no longer
        // exists.
        mData.clear();
        notifyDataSetChanged();
    }
}
