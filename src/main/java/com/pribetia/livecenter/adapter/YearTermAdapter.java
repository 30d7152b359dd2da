/*
 * Lists year terms in the live_item_term layout and marks the checked term on the same view that
 * shows its name.
 */
package com.pribetia.livecenter.adapter;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.YearTermEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class YearTermAdapter extends BaseQuickAdapter<YearTermEntity.YearTermEntityDetail, BaseViewHolder> {

    public YearTermAdapter(List<YearTermEntity.YearTermEntityDetail> data) {
        super(R.layout.live_item_term, data);

    }
    @Override
    protected void convert(BaseViewHolder helper, YearTermEntity.YearTermEntityDetail item) {
        helper.setText(R.id.tv_term, item.getYearTermName());
        // The checked state comes from the entity, so a selection change appears only after the
        // data changes and rows redraw.
        helper.setChecked(R.id.tv_term, item.isChecked());
    }

    public void updateList(List<YearTermEntity.YearTermEntityDetail> detailList) {
        // Takes the given list reference as the adapter's data without copying it, then redraws
        // every row.
        this.mData = detailList;
        notifyDataSetChanged();
    }
}
