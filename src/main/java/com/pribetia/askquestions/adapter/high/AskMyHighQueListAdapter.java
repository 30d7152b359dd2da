/*
 * Binds each of the user's own questions to a row with its text, up to three attachment thumbnails
 * in a nested grid, a formatted apply time and a review-status label. `convert` runs for every
 * bound row and calls `onGetQuestionStatus` last to pick the label text and color from the check
 * status. `removeAll` empties the adapter's data and redraws the list.
 */
package com.pribetia.askquestions.adapter.high;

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

public class AskMyHighQueListAdapter extends BaseQuickAdapter<MyQuestionEntity.DataBean, BaseViewHolder> {
    /**
     * Replaced on every bind that has attachments, so it only refers to the inner adapter of the
     * most recently bound row.
     */
    private MyDoubtInsideResAdapter insideResAdapter;

    public AskMyHighQueListAdapter(@Nullable List<MyQuestionEntity.DataBean> data) {
        super(data);
        mLayoutResId = R.layout.asks_item_my_high_qa;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuestionEntity.DataBean item) {
        //问题内容
        helper.setText(R.id.tv_qa_content, item.getQuestionContent());
        //附件
        NoActionRecyclerView rcvRes = helper.getView(R.id.rcv_qa_res);
        // Null and empty lists both hide the grid. The else branch matters because rows are
        // recycled, and a grid left visible by an earlier item would otherwise stay on screen.
        if (item.getLiveCourseDoubtAttachmentVos() != null && item.getLiveCourseDoubtAttachmentVos().size() != 0) {
            List<MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean> resSource = item.getLiveCourseDoubtAttachmentVos();
            List<MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean> resSourceAll = item.getLiveCourseDoubtAttachmentVos();
            // Both variables start as the same list, and only the shown one is cut to a view of
            // its first three elements. For example, five attachments give three grid cells while
            // all five still reach the inner adapter.
            resSource = resSource.size() > 3 ? resSource.subList(0, 3) : resSource;
            rcvRes.setVisibility(View.VISIBLE);
            insideResAdapter = new MyDoubtInsideResAdapter(resSource, resSourceAll, 4);
            rcvRes.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            rcvRes.setAdapter(insideResAdapter);
        } else {
            rcvRes.setVisibility(View.GONE);
        }
        //时间
        helper.setText(R.id.tv_time, DateUtils.getTimeText(item.getApplyTime()));
        //问题状态
        onGetQuestionStatus(helper, item);
    }

    /**
     * 获取问题状态
     *
     * @param helper
     * @param item
     */
    private void onGetQuestionStatus(BaseViewHolder helper, MyQuestionEntity.DataBean item) {
        // Only 5 and 20 get their own text and color. Any other value, including an unknown one,
        // falls to the pending label in orange.
        switch (item.getCheckStatus()) {  //审核状态
            case 5://已驳回
                helper.setText(R.id.tv_qa_status, "已驳回");
                helper.setTextColor(R.id.tv_qa_status, mContext.getResources().getColor(R.color.color_f05537_assist_1));
                break;
            case 20://已通过
                helper.setText(R.id.tv_qa_status, "已通过");
                helper.setTextColor(R.id.tv_qa_status, mContext.getResources().getColor(R.color.color_42a5f5_assist_1));
                break;
            default://待审核
                helper.setText(R.id.tv_qa_status, "待审核");
                helper.setTextColor(R.id.tv_qa_status, mContext.getResources().getColor(R.color.color_f69104_assist_1));
                break;
        }
    }

    public void removeAll() {
        // Clearing the list alone does not redraw the rows, so `notifyDataSetChanged` is needed to
        // show the emptied list.
        mData.clear();
        notifyDataSetChanged();
    }
}
