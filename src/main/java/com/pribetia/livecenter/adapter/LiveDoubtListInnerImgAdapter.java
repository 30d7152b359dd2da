/*
 * Loads one question attachment into a rounded, center-cropped thumbnail through BztImageLoader,
 * as the inner list of question rows. The URL comes from the objectId when it is non-empty;
 * otherwise it is built from the picture path.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveCourseDoubtListEntity;
import com.pribetia.study.common.util.BztImageLoader;
import com.pribetia.livecenter.common.GlideRoundTransform;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 答疑图片
 */

public class LiveDoubtListInnerImgAdapter extends BaseQuickAdapter<LiveCourseDoubtListEntity.LiveDoubtAttachmentDetail, BaseViewHolder> {

    public LiveDoubtListInnerImgAdapter(@Nullable List<LiveCourseDoubtListEntity.LiveDoubtAttachmentDetail> data) {
        super(R.layout.live_item_doubt_list_inner_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseDoubtListEntity.LiveDoubtAttachmentDetail item) {
        // A null attachment loads nothing and clears the thumbnail.
        if (item == null) {
            // Clearing is needed because a recycled view would otherwise keep the previous
            // attachment's image.
            helper.setImageDrawable(R.id.iv_live_item_doubt_inner_img_thumb, null);
            return;
        }
        String finalUrl;
        //原来的旧图片是图片的路径，需要拼接地址
        String oldImgPath = HandleUrlUtils.getQaCenterOldImgUrl(mContext, item.getPicturePath());
        //现在的图片都是接口返回的图片id，需要调用相关接口
        boolean isOldImg = !TextUtils.isEmpty(item.getObjectId());
        // The path-based URL is the default and is replaced only when objectId is non-empty. An
        // empty objectId loads the path URL, and the path URL is built even when it goes unused.
        finalUrl = oldImgPath;
        if (isOldImg) {
            finalUrl = HandleUrlUtils.handleFileHomeworkFileContent(mContext, item.getObjectId());
        }
        // The image is center-cropped and then given a corner radius of 6. The same drawable
        // serves as placeholder and error image.
        new BztImageLoader.Builder(mContext)
                .centerCrop()
                .bitmapTransform(new GlideRoundTransform(mContext, 6))
                .placeHolder(R.drawable.studentres_common_img_loading_small)
                .error(R.drawable.studentres_common_img_loading_small)
                .into(helper.<ImageView>getView(R.id.iv_live_item_doubt_inner_img_thumb))
                .build()
                .load(finalUrl);

    }
}
