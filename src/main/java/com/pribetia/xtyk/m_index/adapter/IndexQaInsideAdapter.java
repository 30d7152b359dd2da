/*
 * Loads a cover picture into iv_cover for each attachment cell of the nested question grid. An
 * entry is routed by its resType when that is non-empty, otherwise by its filetype. Image entries
 * load a processed URL with loading and failure placeholders. Video entries load a cover built
 * from coverPath, and audio entries show a fixed voice drawable. Entries marked as empty images,
 * and kinds not handled, load nothing.
 */
package com.pribetia.xtyk.m_index.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.HandleUrlUtils;
import com.pribetia.xtyk.m_index.bean.MyQaEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IndexQaInsideAdapter extends BaseQuickAdapter<MyQaEntity.DataBean.StudentAnswerVosBean.AttachmentBean, BaseViewHolder> {

    /**
     * Type string shared by both the resType switch and the filetype switch for image attachments.
     */
    public static final String IMAGE_FILE = "image";

    public IndexQaInsideAdapter(@Nullable List<MyQaEntity.DataBean.StudentAnswerVosBean.AttachmentBean> data) {
        super(data);
        mLayoutResId = R.layout.item_index_qa_res;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQaEntity.DataBean.StudentAnswerVosBean.AttachmentBean item) {
        // An entry that returns early below leaves this ImageView showing whatever it already
        // held.
        ImageView ivCover = helper.getView(R.id.iv_cover);
        if (item.isEmptyImg()) {
            return;
        }
        String imgUrl;
        // resType takes precedence; filetype is read only when resType is null or empty.
        if (!TextUtils.isEmpty(item.getResType())) {
            switch (item.getResType()) {
                // Entries with resType "70" build their URL with getQaCenterOldImgUrl, which also
                // takes the context, instead of commonImgHandle.
                case "70":
                    imgUrl = HandleUrlUtils.getQaCenterOldImgUrl(mContext, item.getUrl());
                    // The builder sets the loading and failure drawables and the target view, then
                    // build creates the loader and load starts the request.
                    new BztImageLoader.Builder(mContext)
                            .placeHolder(R.drawable.common_img_loading_1)
                            .error(R.drawable.common_img_image_failed_1)
                            .into(ivCover)
                            .build()
                            .load(imgUrl);
                    break;
                case IMAGE_FILE:
                    imgUrl = HandleUrlUtils.commonImgHandle(item.getUrl());
                    new BztImageLoader.Builder(mContext)
                            .placeHolder(R.drawable.common_img_loading_1)
                            .error(R.drawable.common_img_image_failed_1)
                            .into(ivCover)
                            .build()
                            .load(imgUrl);
                    break;
                case "audio":
                // "audio" and "12" share this branch, which loads a local drawable, so the item's
                // URL is not used.
                case "12":
                    new BztImageLoader.Builder(mContext)
                            .into(ivCover)
                            .build()
                            .load(R.drawable.asks_voice_img_default_big);
                    break;
                case "video":
                // "video" and "10" share this branch; the cover comes from the item's coverPath,
                // not its url.
                case "10":
                    new BztImageLoader.Builder(mContext)
                            .placeHolder(R.drawable.video_img_default_big)
                            .error(R.drawable.video_img_default_big)
                            .into(ivCover)
                            .build()
                            .load(HandleUrlUtils.commonVideoCoverHandle(mContext, item.getCoverPath()));
                    break;
                // Any other resType leaves the cover untouched.
                default:
                    break;
            }
        } else {
            // A null or empty filetype ends the bind with nothing loaded.
            if (TextUtils.isEmpty(item.getFiletype()) || TextUtils.isEmpty(item.getFiletype())) {
                return;
            }
            // This switch handles only image, video and audio. Other filetype values match no case
            // and load nothing, because there is no default.
            switch (item.getFiletype()) {
                case IMAGE_FILE:
                    new BztImageLoader.Builder(mContext)
                            .placeHolder(R.drawable.common_img_loading_1)
                            .error(R.drawable.common_img_image_failed_1)
                            .into(ivCover)
                            .build()
                            .load(HandleUrlUtils.commonImgHandle(item.getUrl()));
                    break;
                case "video":
                    new BztImageLoader.Builder(mContext)
                            .placeHolder(R.drawable.video_img_default_big)
                            .error(R.drawable.video_img_default_big)
                            .into(ivCover)
                            .build()
                            .load(HandleUrlUtils.commonVideoCoverHandle(mContext, item.getCoverPath()));
                    break;
                case "audio":
                    new BztImageLoader.Builder(mContext)
                            .into(ivCover)
                            .build()
                            .load(R.drawable.asks_voice_img_default_big);
                    break;
            }
        }
    }


}
