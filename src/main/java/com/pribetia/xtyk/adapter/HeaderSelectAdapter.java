/*
 * Binds each system avatar item: Glide loads its image URL into iv_header, and the check mark
 * iv_header_selected is visible only when the item's select flag is true. The selection lives in
 * those flags on the data items, so changing it means updating the flags and refreshing the
 * adapter.
 */
package com.pribetia.xtyk.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.HeaderListInfoEntity;

import java.util.List;

/**
 * 系统头像列表，选中的头像显示勾选标记
 */
public class HeaderSelectAdapter extends BaseQuickAdapter<HeaderListInfoEntity.DataBean, BaseViewHolder> {

    public HeaderSelectAdapter(List<HeaderListInfoEntity.DataBean> data) {
        super(R.layout.item_header_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeaderListInfoEntity.DataBean item) {
        Glide.with(mContext).load(item.getAvatarsImg()).into((ImageView) helper.getView(R.id.iv_header));
        helper.setVisible(R.id.iv_header_selected, item.isSelect());
    }
}
