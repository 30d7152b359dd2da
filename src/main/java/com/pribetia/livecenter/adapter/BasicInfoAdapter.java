/*
 * Shows course basic information as a list of two row kinds: item type 0 inflates a teacher row
 * whose inner grid is filled by BasicTeacherInfoAdapter, and item type 1 inflates a title and
 * content row. The constructor maps each type to its layout, and convert fills the views for that
 * type.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.BasicInfoEntity;
import com.pribetia.livecenter.view.widget.NoActionRecyclerView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 课程基本信息adapter
 */
public class BasicInfoAdapter extends BaseMultiItemQuickAdapter<BasicInfoEntity, BaseViewHolder> {

    public BasicInfoAdapter(@Nullable List<BasicInfoEntity> data) {
        super(data);
        addItemType(0, R.layout.live_item_basic_info_teacher_primary);
        addItemType(1, R.layout.live_item_basic_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasicInfoEntity entity) {
        // Branches on the view type, which matches the item type registered in the constructor.
        // Any other type goes to the default branch, which sets no views.
        switch (helper.getItemViewType()) {
            case 0:
                //讲师
                NoActionRecyclerView recyclerView = helper.getView(R.id.rcv_teacher);
                // A new three-column grid manager and inner adapter are set on every bind, so a
                // recycled row never shows a previous entity's teachers.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(new BasicTeacherInfoAdapter(R.layout.live_item_teacher_info_primary, entity.getTeacherInfoEntityList()));
                break;
            case 1:
                //其他
                helper.setText(R.id.tv_title, entity.getTitle());
                helper.setText(R.id.tv_content, entity.getContent());
                break;
            default:
                break;
        }
    }

    /**
     * 更新信息
     */
    public void updateList(List<BasicInfoEntity> data) {
        // The given list becomes the backing list itself rather than a copy, and every row is
        // redrawn.
        mData = data;
        notifyDataSetChanged();
    }
}
