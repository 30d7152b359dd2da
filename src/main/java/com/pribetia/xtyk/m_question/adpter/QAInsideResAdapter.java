/*
 * Binds a question's attachments into cover-image cells and gives each attachment type its own tap
 * action. convert first hides the play icon, duration and converting label, so a recycled cell
 * starts plain. A switch on the attachment type then turns back on what that item needs and loads
 * a cover through BztImageLoader. Image taps open a gallery built from the full attachment list
 * given to the constructor, not only the adapter's own data. Video and audio taps build a URL from
 * the server addresses in PreferencesUtils and open a preview or player activity, or show a toast
 * when no media path exists yet.
 */
package com.pribetia.xtyk.m_question.adpter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pribetia.askquestions.entity.bean.QAInsideResBean;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.HandleTimeUtils;
import com.pribetia.xtyk.common.HandleUrlUtils;
import com.pribetia.xtyk.m_homework.view.AudioPlayActivity;
import com.pribetia.xtyk.view.activity.OnlineImgPreviewActivity;
import com.pribetia.xtyk.view.activity.OnlineViewPreviewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vincent.filepicker.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 内部的资源的适配器
 */
public class QAInsideResAdapter extends BaseQuickAdapter<QAInsideResBean, BaseViewHolder> {

    /**
     * Full attachment list, which can be longer than the shown data; the image click handler
     * iterates it. The constructors replace this initial empty list, so it must not be null when
     * an image is tapped.
     */
    private List<QAInsideResBean> attachmentBeansAll = new ArrayList<>();
    private boolean isItemClickAble; // 内部item点击事件是否可用

    public QAInsideResAdapter(@Nullable List<QAInsideResBean> data, List<QAInsideResBean> attachmentBeansAll) {
        super(data);
        this.attachmentBeansAll = attachmentBeansAll;
        // The adapter inflates each item from mLayoutResId, so the layout is assigned right after
        // super rather than passed to it.
        mLayoutResId = R.layout.item_index_qa_res;
    }

    /**
     * Same as the first constructor but also records isItemClickAble, which the other constructor
     * leaves false.
     */
    public QAInsideResAdapter(@Nullable List<QAInsideResBean> data, boolean isItemClickAble, List<QAInsideResBean> attachmentBeansAll) {
        super(data);
        this.isItemClickAble = isItemClickAble;
        this.attachmentBeansAll = attachmentBeansAll;
        mLayoutResId = R.layout.item_index_qa_res;
    }

    @Override
    protected void convert(BaseViewHolder helper, QAInsideResBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        // Cells are recycled, so all three optional views are hidden before each bind. Without
        // this, an image cell reused from a video cell would keep its play icon and duration.
        helper.setGone(R.id.iv_video, false);
        helper.setGone(R.id.tv_duration, false);
        helper.setGone(R.id.tv_convert, false);
        switch (item.getAttachmentType()) {
            case 70: // 图片

                // A non-empty objectId takes precedence over picturePath. The click handler below
                // uses the same rule, which its URL matching depends on.
                String picPath = HandleUrlUtils.getQaCenterOldImgUrl(mContext, item.getPicturePath());
                if (!TextUtils.isEmpty(item.getObjectId())) {
                    picPath = HandleUrlUtils.handleFileHomeworkFileContent(mContext, item.getObjectId());
                }
                new BztImageLoader.Builder(mContext)
                        .placeHolder(R.drawable.common_img_loading_1)
                        .error(R.drawable.common_img_image_failed_1)
                        .into(ivCover)
                        .build().load(picPath);

                helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery covers every image in attachmentBeansAll. For example, with
                        // attachments [imgA, video, imgB, imgC, imgD] the gallery is [A, B, C, D],
                        // even when this grid shows only the first three.
                        ArrayList<String> urls = new ArrayList<>();
                        String realUrl = "";
                        for (QAInsideResBean attachmentBean : attachmentBeansAll) {
                            if (attachmentBean.getAttachmentType() == 70) {
                                realUrl = HandleUrlUtils.getQaCenterOldImgUrl(mContext, attachmentBean.getPicturePath());
                                if (!TextUtils.isEmpty(attachmentBean.getObjectId())) {
                                    realUrl = HandleUrlUtils.handleFileHomeworkFileContent(mContext, attachmentBean.getObjectId());
                                }
                                urls.add(realUrl);
                            }
                        }

                        // The tapped item's URL is rebuilt with the same rule and compared with
                        // each gallery entry. The last equal entry wins, and it stays 0 if none
                        // matches. In the example above, tapping imgB gives index 1.
                        int indexPosition = 0;
                        for (int i = 0; i < urls.size(); i++) {
                            realUrl = HandleUrlUtils.getQaCenterOldImgUrl(mContext, item.getPicturePath());
                            if (!TextUtils.isEmpty(item.getObjectId())) {
                                realUrl = HandleUrlUtils.handleFileHomeworkFileContent(mContext, item.getObjectId());
                            }

                            if (urls.get(i).equals(realUrl)) {
                                indexPosition = i;
                            }
                        }
                        OnlineImgPreviewActivity.startActivity(mContext, urls, indexPosition);
                    }
                });

                break;

            case 10: // 视频
                // With neither a high nor a low path, the cell shows the converting label and
                // clears coverPath on the bean itself. The clearing persists for later binds, and
                // the cover load below receives an empty path.
                if (TextUtils.isEmpty(item.getHighPath()) && TextUtils.isEmpty(item.getLowPath())) {
                    helper.setGone(R.id.tv_convert, true);
                    helper.setGone(R.id.iv_video, false);
                    item.setCoverPath("");
                } else {
                    // With a path, status 20 shows the play icon and keeps the cover; any other
                    // status shows the converting label and clears the cover. The duration appears
                    // only at status 20, formatted by HandleTimeUtils.millisecondToSecond.
                    helper.setGone(R.id.tv_convert, item.getResStatus() != 20);
                    helper.setGone(R.id.iv_video, item.getResStatus() == 20);
                    if (item.getResStatus() != 20) {
                        item.setCoverPath("");
                    }
                    if (!TextUtils.isEmpty(String.valueOf(item.getMediaDurationMS())) &&
                            item.getResStatus() == 20) {
                        helper.setGone(R.id.tv_duration, true);
                        helper.setText(R.id.tv_duration, HandleTimeUtils.millisecondToSecond(item.getMediaDurationMS()));
                    } else {
                        helper.setGone(R.id.tv_duration, false);
                    }
                }

                new BztImageLoader.Builder(mContext).
                        placeHolder(R.drawable.video_img_default_big).
                        error(R.drawable.video_img_default_big).
                        into(ivCover).
                        build().
                        load(HandleUrlUtils.commonVideoCoverHandle(mContext, item.getCoverPath()));

                helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Paths are checked again at tap time, and the high path is preferred over
                        // the low one. For example, highPath "v/1.mp4" becomes the video server
                        // address plus "/v/1.mp4".
                        if (TextUtils.isEmpty(item.getHighPath()) && TextUtils.isEmpty(item.getLowPath())) {
                            shortToast("视频转码中，请稍后再试");
                            return;
                        }
                        String url = "";
                        if (!TextUtils.isEmpty(item.getHighPath())) {
                            url = PreferencesUtils.getServerUrlVideoAndImg(mContext, "") + "/" + item.getHighPath();

                        } else if (!TextUtils.isEmpty(item.getLowPath())) {
                            url = PreferencesUtils.getServerUrlVideoAndImg(mContext, "") + "/" + item.getLowPath();
                        }
                        OnlineViewPreviewActivity.startActivity(mContext, url, false);
                    }
                });
                break;

            case 12: // 音频

                // Audio follows the video rules for the converting label and the duration. The
                // cover is always the fixed voice drawable, whatever the status.
                if (TextUtils.isEmpty(item.getAudioPath())) {
                    helper.setGone(R.id.tv_convert, true);
                } else {
                    helper.setGone(R.id.tv_convert, item.getResStatus() != 20);
                    if (!TextUtils.isEmpty(String.valueOf(item.getMediaDurationMS())) &&
                            item.getResStatus() == 20) {
                        helper.setGone(R.id.tv_duration, true);
                        helper.setText(R.id.tv_duration, HandleTimeUtils.millisecondToSecond(item.getMediaDurationMS()));
                    } else {
                        helper.setGone(R.id.tv_duration, false);
                    }
                }

                new BztImageLoader.Builder(mContext).
                        into(ivCover).
                        build().
                        load(R.drawable.asks_voice_img_default_big);

                helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(item.getAudioPath())) {
                            shortToast("音频转码中，请稍后再试");
                            return;
                        }
                        String url = item.getAudioPath();
                        // A full http or https URL is used as-is; otherwise the prefix picks the server.
                        // /img_upload/ paths go to the upload server and other absolute paths to
                        // the video server. Bare paths get a slash, so a/b.mp3 becomes the video
                        // server plus /a/b.mp3.
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            if (url.startsWith("/img_upload/")) {
                                url = PreferencesUtils.getServerUrlUploaded(mContext, "") + url;
                            } else if (url.startsWith("/")) {
                                url = PreferencesUtils.getServerUrlVideoAndImg(mContext, "") + url;
                            } else {
                                url = PreferencesUtils.getServerUrlVideoAndImg(mContext, "") + "/" + url;
                            }
                        }

                        Logger.e("音频文件地址" + url);

                        AudioPlayActivity.start(mContext, url, item.getAttachmentName());
                    }
                });
                break;

            default:
                break;
        }
    }

    private void shortToast(String str) {
        ToastUtil.shortToast(mContext, str);
    }

    public boolean isItemClickAble() {
        return isItemClickAble;
    }

    public void setItemClickAble(boolean itemClickAble) {
        isItemClickAble = itemClickAble;
    }
}
