/*
 * Lists year/term choices, binding each row's text view to the term name and its checked flag.
 * updateList swaps in a new backing list by reference and redraws every row.
 */
package com.pribetia.livecenter.adapter.high;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.YearTermEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class YearTermHighAdapter extends BaseQuickAdapter<YearTermEntity.YearTermEntityDetail, BaseViewHolder> {
    public YearTermHighAdapter(List<YearTermEntity.YearTermEntityDetail> data) {
        super(R.layout.live_item_term_high, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YearTermEntity.YearTermEntityDetail itemTermBean) {
        helper.setText(R.id.tv_term, itemTermBean.getYearTermName());
        // The checked state comes from the entity on each bind, so changing the selection means
        // updating the entities and then redrawing.
        helper.setChecked(R.id.tv_term,itemTermBean.isChecked());
    }


    public void updateList(List<YearTermEntity.YearTermEntityDetail> yearTermList) {
        mData = yearTermList;
        notifyDataSetChanged();
    }
}
