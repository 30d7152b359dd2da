/*
 * Binds one teacher cell of the course details grid: an optional title, the speaker name, and a
 * circular head portrait loaded from a URL built by HandleUrlUtils. BasicInfoAdapter creates one
 * of these for each teacher row and passes it the cell layout to use.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.BasicInfoEntity;
import com.pribetia.study.common.util.BztImageLoader;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 设置课程详情老师信息的adapter
 */

public class BasicTeacherInfoAdapter extends BaseQuickAdapter<BasicInfoEntity.TeacherInfoEntity, BaseViewHolder> {
    public BasicTeacherInfoAdapter(int layoutResId, @Nullable List<BasicInfoEntity.TeacherInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasicInfoEntity.TeacherInfoEntity item) {
        // An empty or null title hides the title view (GONE) so the cell keeps no empty space.
        // Otherwise the view is shown and filled, which also restores a view that a previous
        // recycled item had hidden.
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.setGone(R.id.tv_title, false);
        } else {
            helper.setGone(R.id.tv_title, true);
            helper.setText(R.id.tv_title, item.getTitle());
        }
        helper.setText(R.id.tv_name, item.getSpeakerName());
        String headUrl = HandleUrlUtils.getQaCenterOldImgUrl(mContext, item.getHeadPortrait());
        // The same default drawable serves as both placeholder and error image, so a missing or
        // failing portrait still shows an avatar.
        BztImageLoader.Builder builder = new BztImageLoader.Builder(mContext)
                .placeHolder(R.drawable.img_boy1_photo)
                .error(R.drawable.img_boy1_photo)
                .useCircleCrop()
                .disableCache()
                .into((ImageView) helper.getView(R.id.iv_head));
        BztImageLoader imageLoader = builder.build();
        imageLoader.load(headUrl);
    }
}
