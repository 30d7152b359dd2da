/*
 * Shows basic course information with two row types taken from each BasicInfoEntity's item type.
 * Type 0 rows hold a nested three-column grid of teacher entries, and type 1 rows show a title and
 * its content. Other types get no binding.
 */
package com.pribetia.livecenter.adapter.high;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.BasicTeacherInfoAdapter;
import com.pribetia.livecenter.bean.BasicInfoEntity;
import com.pribetia.livecenter.view.widget.NoActionRecyclerView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BasicInfoHighAdapter extends BaseMultiItemQuickAdapter<BasicInfoEntity, BaseViewHolder> {

    public BasicInfoHighAdapter(@Nullable List<BasicInfoEntity> data) {
        super(data);
        addItemType(0, R.layout.live_item_basic_info_teacher_high);
        addItemType(1, R.layout.live_item_basic_info_high);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasicInfoEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                NoActionRecyclerView recyclerView = helper.getView(R.id.rcv_teacher);
                // Each bind of a type 0 row makes a new layout manager and a new
                // BasicTeacherInfoAdapter over the item's teacher list.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                BasicTeacherInfoAdapter basicTeacherInfoAdapter = new BasicTeacherInfoAdapter(R.layout.live_item_teacher_info_high, item.getTeacherInfoEntityList());
                recyclerView.setAdapter(basicTeacherInfoAdapter);
                break;
            case 1:
                helper.setText(R.id.tv_title,item.getTitle());
                helper.setText(R.id.tv_content,item.getContent());
                break;
        }
    }

    public void  updateList(List<BasicInfoEntity> data){
        // Keeps the caller's list object itself, so later changes to that list appear after the
        // next notify.
        mData = data;
        notifyDataSetChanged();
    }


}
