/*
 * Fills one teacher row for a BaseQuickAdapter list: the title shows only when the entry has one,
 * the speaker name is set, and the head portrait URL is resolved and loaded as a circle through
 * BztImageLoader. The layout id comes from the caller, so that layout must contain tv_title,
 * tv_name and iv_head.
 */
package com.pribetia.study.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pribetia.study.R;
import com.pribetia.study.common.util.BztImageLoader;
import com.pribetia.study.entity.BasicInfoEntity;
import com.pribetia.utils.HandleUrlUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BasicTeacherInfoAdapter extends BaseQuickAdapter<BasicInfoEntity.TeacherInfoEntity, BaseViewHolder> {
    public BasicTeacherInfoAdapter(int layoutResId, @Nullable List<BasicInfoEntity.TeacherInfoEntity> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BasicInfoEntity.TeacherInfoEntity item) {

        // setGone with false hides the title view, so a null or empty title takes no space in the
        // row.
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.setGone(R.id.tv_title, false);
        } else {
            helper.setGone(R.id.tv_title, true);
            helper.setText(R.id.tv_title, item.getTitle());
        }
        helper.setText(R.id.tv_name, item.getSpeakerName());

        String headUrl = HandleUrlUtils.getQaCenterOldImgUrl(mContext, item.getHeadPortrait());

        // The default boy photo is shown while loading and again if the load fails.
        new BztImageLoader.Builder(mContext)
                .placeHolder(R.drawable.img_boy1_photo)
                .error(R.drawable.img_boy1_photo)
                .useCircleCrop()
                .disableCache()
                .into((ImageView) helper.getView(R.id.iv_head))
                .build()
                .load(headUrl);


    }
}
