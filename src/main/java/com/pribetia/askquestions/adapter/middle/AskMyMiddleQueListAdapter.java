/*
 * Binds the user's own questions into rows of asks_item_my_middle_qa. Each row shows the question
 * text, the formatted apply time, an optional grid of at most three attachments, and a status
 * label whose text and colour come from the check status. BaseQuickAdapter calls convert once per
 * bound row, and convert hands the status part to onGetQuestionStatus. removeAll empties the
 * backing data and redraws the whole list.
 */
package com.pribetia.askquestions.adapter.middle;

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
 * Describe: 我的提问列表适配器类
 */

public class AskMyMiddleQueListAdapter extends BaseQuickAdapter<MyQuestionEntity.DataBean, BaseViewHolder> {

    /**
     * Reassigned on every bind that has attachments, so it only ever refers to the last inner
     * adapter built; each row's RecyclerView keeps its own.
     */
    private MyDoubtInsideResAdapter qaInsideResAdapter;

    public AskMyMiddleQueListAdapter(@Nullable List<MyQuestionEntity.DataBean> data) {
        super(data);
        // Set right after super(data) and before any row is created, so every row inflates this
        // layout.
        mLayoutResId = R.layout.asks_item_my_middle_qa;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuestionEntity.DataBean dataBean) {
        //问题内容
        helper.setText(R.id.tv_qa_content, dataBean.getQuestionContent());
        //资源
        NoActionRecyclerView view = helper.getView(R.id.rcv_qa_res);
        // Null and empty lists both hide the grid. Because rows are recycled, the else branch must
        // set VISIBLE again for a row that was hidden before.
        if (dataBean.getLiveCourseDoubtAttachmentVos() == null || dataBean.getLiveCourseDoubtAttachmentVos().size() == 0) {
            view.setVisibility(View.GONE);
        } else {
            List<MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean> datas = dataBean.getLiveCourseDoubtAttachmentVos();
            // Both variables come from the same getter. The subList below returns a view backed by
            // that list, so narrowing datas leaves dataAll unchanged.
            List<MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean> dataAll = dataBean.getLiveCourseDoubtAttachmentVos();
            // At most 3 attachments are shown; subList keeps the first 3. Example: with 5
            // attachments, datas holds 3 and dataAll still holds all 5 for the inner adapter.
            if (datas.size() > 3) {
                datas = datas.subList(0, 3);
            }
            view.setVisibility(View.VISIBLE);
            // A new inner adapter and a three-column vertical staggered grid are set on every
            // bind. This replaces whatever a recycled row carried.
            qaInsideResAdapter = new MyDoubtInsideResAdapter(datas, dataAll, 5);
            view.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            view.setAdapter(qaInsideResAdapter);
        }
        //提问得时间
        helper.setText(R.id.tv_time, DateUtils.getTimeText(dataBean.getApplyTime()));
        //问题状态
        onGetQuestionStatus(helper, dataBean);
    }

    /*删除全部数据*/
    public void removeAll() {
        // Clears mData in place and then does a full refresh, so the list shows no rows until new
        // data is supplied.
        mData.clear();
        notifyDataSetChanged();
    }

    /*问题的状态*/
    private void onGetQuestionStatus(BaseViewHolder helper, MyQuestionEntity.DataBean dataBean) {
        // Only 5 and 20 get their own label and colour. Any other value, for example 10, falls to
        // the pending label in the yellow colour.
        switch (dataBean.getCheckStatus()) {
            case 5://已驳回
                helper.setText(R.id.tv_qa_status, "已驳回");
                helper.setTextColor(R.id.tv_qa_status, mContext.getResources().getColor(R.color.color_ff6666_assist_1));
                break;
            case 20://通过
                helper.setText(R.id.tv_qa_status, "已通过");
                helper.setTextColor(R.id.tv_qa_status, mContext.getResources().getColor(R.color.color_25c890_assist_1));
                break;
            default:
                helper.setText(R.id.tv_qa_status, "待审核");
                helper.setTextColor(R.id.tv_qa_status, mContext.getResources().getColor(R.color.color_ffb820_assist_1));
                break;
        }
    }
}
