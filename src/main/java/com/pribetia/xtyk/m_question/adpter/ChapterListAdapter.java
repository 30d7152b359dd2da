/*
 * Lists chapter knowledge points as numbered rows with a delete icon. Tapping the icon removes
 * that row from the adapter's data, redraws every row so the numbers close up, then calls the
 * ItemRemoveListener if one was given. setCanDelete hides the icon only on rows bound after the
 * call.
 */
package com.pribetia.xtyk.m_question.adpter;

import android.support.annotation.Nullable;
import android.view.View;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.ChapterKnowledgePointCodeNameBean;
import com.pribetia.xtyk.m_question.view.AskQuestionActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ChapterListAdapter extends BaseQuickAdapter<ChapterKnowledgePointCodeNameBean, ChapterListViewHolder> {
    private AskQuestionActivity.ItemRemoveListener itemRemoveListener;
    private boolean canDelete = true;
    public ChapterListAdapter(@Nullable List<ChapterKnowledgePointCodeNameBean> data, AskQuestionActivity.ItemRemoveListener itemRemoveListener) {
        super(data);
        mLayoutResId = R.layout.item_chapter;
        this.itemRemoveListener = itemRemoveListener;
    }

    @Override
    protected void convert(ChapterListViewHolder helper, ChapterKnowledgePointCodeNameBean item) {
        if (!canDelete) {
            helper.ivChapterDelete.setVisibility(View.GONE);
        }
        helper.tvChapterName.setText(item.getFullName());
        // Numbers are one-based from the holder's position, so the first row shows "1".
        helper.tvNum.setText(helper.getAdapterPosition()+1+"");
        helper.ivChapterDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, not captured at bind, since earlier removals shift rows;
                // NO_POSITION or any stale index fails the range check and the click does nothing.
                int position = helper.getAdapterPosition();
                if (position < 0 || position >= mData.size()) {
                    return;
                }
                mData.remove(position);
                // A full refresh, not notifyItemRemoved, rebinds every row so the numbers after
                // the removed one drop by one.
                notifyDataSetChanged();
                if(itemRemoveListener!=null){
                    itemRemoveListener.onItemRemove();
                }
            }
        });
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }
}
