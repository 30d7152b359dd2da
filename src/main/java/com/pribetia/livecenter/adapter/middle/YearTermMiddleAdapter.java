/*
 * Binds year-term rows, each showing the term name with a checked state taken from the entity's
 * checked flag.
 */
package com.pribetia.livecenter.adapter.middle;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.YearTermEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class YearTermMiddleAdapter extends BaseQuickAdapter<YearTermEntity.YearTermEntityDetail, BaseViewHolder> {
    public YearTermMiddleAdapter( List<YearTermEntity.YearTermEntityDetail> data) {
        super(R.layout.live_item_term_middle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YearTermEntity.YearTermEntityDetail item) {
        helper.setText(R.id.tv_term, item.getYearTermName());
        helper.setChecked(R.id.tv_term,item.isChecked());
    }

    /**
     * Replaces the list reference and rebinds every row, so changing a checked flag takes effect
     * only after a call like this one.
     */
    public void updateList(List<YearTermEntity.YearTermEntityDetail> data){
        mData=data;
        notifyDataSetChanged();
    }
}
