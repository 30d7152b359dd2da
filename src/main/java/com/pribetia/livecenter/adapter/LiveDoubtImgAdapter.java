/*
 * Binds the picture slots and the add slot of a question's image grid. A picture is loaded with
 * Glide from its local path; the add slot shows the section's add icon.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveDoubtImgWrapperEntity;

import java.util.List;

/**
 * The pictures of a question being asked, and the add button after them. The add icon follows
 * the school section (2 primary, 3 middle, else high).
 */
public class LiveDoubtImgAdapter extends BaseQuickAdapter<LiveDoubtImgWrapperEntity, BaseViewHolder> {
    /**
     * Fixed at construction, so a different section needs a new adapter.
     */
    private final int addIconRes;

    public LiveDoubtImgAdapter(@Nullable List<LiveDoubtImgWrapperEntity> data, int sectionCode) {
        super(R.layout.live_item_doubt_img, data);
        addIconRes = sectionCode == 2 ? R.drawable.live_icon_add_img_primary
                : sectionCode == 3 ? R.drawable.live_icon_add_img_middle : R.drawable.live_icon_add_img_high;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveDoubtImgWrapperEntity item) {
        ImageView thumb = helper.getView(R.id.iv_live_item_doubt_img_thumb);
        if (item.isAdd()) {
            thumb.setImageResource(addIconRes);
        } else {
            // getEntity is reached only for slots that are not the add slot, so the add slot can
            // carry no entity.
            Glide.with(mContext).load(item.getEntity().getPath()).into(thumb);
        }
        // Visible only on picture slots, so the add slot never offers delete.
        helper.setGone(R.id.iv_live_item_doubt_img_delete, !item.isAdd());
        // Both ids go to the same child-click listener, which must tell the add slot from a
        // picture by isAdd.
        helper.addOnClickListener(R.id.iv_live_item_doubt_img_thumb);
        helper.addOnClickListener(R.id.iv_live_item_doubt_img_delete);
    }
}
