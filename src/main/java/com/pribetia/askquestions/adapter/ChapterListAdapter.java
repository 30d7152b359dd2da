/*
 * Binds chapter beans to rows that show a number counted from 1 and the chapter's full name. A
 * delete icon removes the row from the adapter's own data, redraws the whole list and then
 * notifies the listener when one was given. canDelete sets the icon's visibility each time a row
 * binds.
 */
package com.pribetia.askquestions.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribetia.askquestions.R;
import com.pribetia.askquestions.entity.bean.ChapterKnowledgePointBean;
import com.pribetia.askquestions.views.activity.AskQuestionActivity;

import java.util.List;

/**
 * The chapters bound to a question, numbered from 1. A row's delete icon removes it and tells the
 * ItemRemoveListener.
 */
public class ChapterListAdapter extends BaseQuickAdapter<ChapterKnowledgePointBean, BaseViewHolder> {
    private AskQuestionActivity.ItemRemoveListener itemRemoveListener;
    private boolean canDelete = true;

    public ChapterListAdapter(@Nullable List<ChapterKnowledgePointBean> data, AskQuestionActivity.ItemRemoveListener itemRemoveListener) {
        super(data);
        // The constructor that takes only data sets no layout, so the row layout id is set here,
        // before any row is created.
        mLayoutResId = R.layout.asks_item_chapter;
        this.itemRemoveListener = itemRemoveListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ChapterKnowledgePointBean item) {
        helper.setGone(R.id.iv_chapter_delete, canDelete);
        helper.setText(R.id.tv_chapter_name, item.getFullName());
        // A row at position 0 shows "1". Each removal redraws every row, so the numbers close up
        // with no gap.
        helper.setText(R.id.tv_num, String.valueOf(helper.getAdapterPosition() + 1));
        helper.getView(R.id.iv_chapter_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row was bound, so it
                // still points at the right row after earlier removals.
                mData.remove(helper.getAdapterPosition());
                notifyDataSetChanged();
                if (itemRemoveListener != null) {
                    itemRemoveListener.onItemRemove();
                }
            }
        });
    }

    /**
     * Rows already on screen keep their icon until they are bound again.
     */
    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }
}
