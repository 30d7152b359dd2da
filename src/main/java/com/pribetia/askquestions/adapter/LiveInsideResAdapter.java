/*
 * Binds a question's attachments into grid cells, each showing a cover image with optional
 * overlays for duration and a converting label, and opening a player or viewer on tap. convert
 * resets the overlays and styles the label by corner radius, then branches on attachment type: 12
 * opens an audio player, 70 an image gallery and 10 a video viewer. Other types get only the reset
 * and the label styling. The constructor takes both the displayed list and a separate dataAll
 * list, and dataAll is used only to build the gallery, so a tap on one picture can page through
 * every type 70 entry. Fallback covers depend on the section code stored in preferences.
 */
package com.pribetia.askquestions.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pribetia.askquestions.R;
import com.pribetia.utils.GlideRoundTransform;
import com.pribetia.xtyk.common.HandleTimeUtils;
import com.pribetia.xtyk.common.HandleUrlUtils;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.askquestions.entity.bean.LiveDoubtListEntity;
import com.pribetia.xtyk.m_homework.view.AudioPlayActivity;
import com.pribetia.xtyk.view.activity.OnlineImgPreviewActivity;
import com.pribetia.xtyk.view.activity.OnlineViewPreviewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveInsideResAdapter extends BaseQuickAdapter<LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean, BaseViewHolder> {

    /**
     * Section codes compared with the stored preference to choose the cover drawables for audio
     * and video.
     */
    public static final int SECTION_PRIMARY_SCHOOL = 2;
    public static final int SECTION_MIDDLE_SCHOOL = 3;
    public static final int SECTION_HIGH_SCHOOL = 4;

    /**
     * Every attachment of the question, not just the rows shown; the image tap collects all type
     * 70 entries from here.
     */
    private List<LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean> dataAll = new ArrayList<>();
    private boolean isItemClickAble;
    /**
     * Radius handed to GlideRoundTransform, also used to pick the converting label's background.
     */
    private int corners;

    public LiveInsideResAdapter(@Nullable List<LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean> data, List<LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean> dataAll, int corners) {
        super(data);
        this.dataAll = dataAll;
        this.corners = corners;
        // Sets the row layout on the inherited field directly instead of passing it to super.
        this.mLayoutResId = R.layout.asks_item_index_qa_res;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        // setGone(id, false) hides the view. All three overlays are hidden first because holders
        // are recycled and a previous row may have shown them.
        helper.setGone(R.id.iv_video, false);
        helper.setGone(R.id.tv_duration, false);
        helper.setGone(R.id.tv_convert, false);

        onConverShape(helper);

        switch (item.getAttachmentType()) {
            case 12:
                // Without an audio path the converting label stays on. With a path, the label
                // shows only while resStatus is not 20, and the duration shows only when it is
                // non-zero.
                if (TextUtils.isEmpty(item.getAudioPath())) {
                    helper.setGone(R.id.tv_convert, true);
                } else {
                    helper.setGone(R.id.tv_convert, item.getResStatus() != 20);
                    if (item.getMediaDurationMS() != 0) {
                        helper.setGone(R.id.tv_duration, true);
                        helper.setText(R.id.tv_duration, HandleTimeUtils.millisecondToSecond(item.getMediaDurationMS()));
                    } else {
                        helper.setGone(R.id.tv_duration, false);
                    }
                }
                onLoadeAudioCover(helper, item);
                helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(item.getAudioPath())) {
                            shortToast("音频转码中，请稍后再试");
                            return;
                        }
                        String audioPath = item.getAudioPath();
                        // Absolute http or https paths are used as given; other paths are joined
                        // to a server base. Paths under /img_upload/ use the upload server, other
                        // rooted paths use the video-and-image server, and relative paths get a
                        // slash, so "a/b.mp3" becomes base + "/a/b.mp3".
                        if (!audioPath.startsWith("http://") && !audioPath.startsWith("https://")) {
                            if (audioPath.startsWith("/img_upload/")) {
                                audioPath = PreferencesUtils.getServerUrlUploaded(mContext, "") + audioPath;
                            } else if (audioPath.startsWith("/")) {
                                audioPath = PreferencesUtils.getServerUrlVideoAndImg(mContext, "") + audioPath;
                            } else {
                                audioPath = PreferencesUtils.getServerUrlVideoAndImg(mContext, "") + "/" + audioPath;
                            }
                        }
                        AudioPlayActivity.start(mContext, audioPath, item.getAttachmentName());
                    }
                });
                break;
            case 70:
                // A non-empty object id replaces the path-based URL. If the result is still empty,
                // the loading drawable itself is loaded as the image.
                String qaCenterOldImgUrl = HandleUrlUtils.getQaCenterOldImgUrl(mContext, item.getPicturePath());
                if (!TextUtils.isEmpty(item.getObjectId())) {
                    qaCenterOldImgUrl = HandleUrlUtils.handleFileHomeworkFileContent(mContext, item.getObjectId());
                }

                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.asks_common_img_loading_1).error(R.drawable.asks_common_img_loading_1).transform(new GlideRoundTransform(mContext, corners));
                Glide.with(mContext).load(TextUtils.isEmpty(qaCenterOldImgUrl) ? R.drawable.asks_common_img_loading_1 : qaCenterOldImgUrl).apply(options).into(ivCover);
                helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rebuilds the URL of every type 70 entry in dataAll with the same rule as
                        // the cover, then finds the clicked item's URL in that list. With dataAll
                        // holding image A, a video and image B, the list is [A, B] and tapping B
                        // opens at index 1. If two images share a URL the last match wins, and if
                        // none matches the gallery opens at 0.
                        ArrayList<String> dataPhoto = new ArrayList<>();
                        int currentNuber = 0;
                        for (LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean itemA : dataAll) {
                            if (itemA.getAttachmentType() == 70) {
                                String url = HandleUrlUtils.getQaCenterOldImgUrl(mContext, itemA.getPicturePath());
                                if (!TextUtils.isEmpty(itemA.getObjectId())) {
                                    url = HandleUrlUtils.handleFileHomeworkFileContent(mContext, itemA.getObjectId());
                                }
                                dataPhoto.add(url);
                            }
                        }
                        for (int i = 0; i < dataPhoto.size(); i++) {
                            String url = HandleUrlUtils.getQaCenterOldImgUrl(mContext, item.getPicturePath());
                            if (!TextUtils.isEmpty(item.getObjectId())) {
                                url = HandleUrlUtils.handleFileHomeworkFileContent(mContext, item.getObjectId());
                            }

                            if (dataPhoto.get(i).equals(url)) {
                                currentNuber = i;
                            }
                        }
                        OnlineImgPreviewActivity.startActivity(mContext, dataPhoto, currentNuber);
                    }
                });

                break;
            case 10:
                // With neither video path set, the cover path is cleared on the item itself, so
                // onLoadVideoCover, called afterwards, falls back to the section drawable. The
                // clearing stays on the bean for later binds.
                if (TextUtils.isEmpty(item.getHighPath()) && TextUtils.isEmpty(item.getLowPath())) {
                    helper.setGone(R.id.tv_convert, true);
                    helper.setGone(R.id.iv_video, false);
                    item.setCoverPath("");
                } else {
                    // When resStatus is 20 the play icon shows and the label hides. Any other
                    // status shows the label and clears the cover. The duration appears only for
                    // status 20 with a non-zero length.
                    helper.setGone(R.id.tv_convert, item.getResStatus() != 20);
                    helper.setGone(R.id.iv_video, item.getResStatus() == 20);
                    if (item.getResStatus()!=20) {
                        item.setCoverPath("");
                    }

                    if (item.getMediaDurationMS() != 0&&item.getResStatus()==20) {
                        helper.setGone(R.id.tv_duration, true);
                        helper.setText(R.id.tv_duration, HandleTimeUtils.millisecondToSecond(item.getMediaDurationMS()));
                    } else {
                        helper.setGone(R.id.tv_duration, false);
                    }
                }
                onLoadVideoCover(helper, item);
                helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String videoInfo = "";
                        if (TextUtils.isEmpty(item.getHighPath()) && TextUtils.isEmpty(item.getLowPath())) {
                            shortToast("视频转码中，请稍后再试");
                            return;
                        }
                        // The high path is preferred over the low one, and either is joined to the
                        // video-and-image server with a slash.
                        if (!TextUtils.isEmpty(item.getHighPath())) {
                            videoInfo = PreferencesUtils.getServerUrlVideoAndImg(mContext, "") + "/" + item.getHighPath();

                        } else if (!TextUtils.isEmpty(item.getLowPath())) {
                            videoInfo = PreferencesUtils.getServerUrlVideoAndImg(mContext, "") + "/" + item.getLowPath();
                        }
                        OnlineViewPreviewActivity.startActivity(mContext, videoInfo, false);
                    }
                });
                break;
        }
    }

    private void onLoadVideoCover(BaseViewHolder helper, LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean item) {
        // The stored section code must parse as an integer, or parseInt throws. A code other than
        // 2, 3 or 4 leaves the resource id at 0.
        int section = Integer.parseInt(PreferencesUtils.getSectionCode(mContext));
        int videoRes = 0;
        if (section == SECTION_PRIMARY_SCHOOL) {
            videoRes = R.drawable.asks_img_courseware_video_2;
        }
        if (section == SECTION_MIDDLE_SCHOOL) {
            videoRes = R.drawable.asks_icon_video_middle;
        }
        if (section == SECTION_HIGH_SCHOOL) {
            videoRes = R.drawable.asks_img_list_video_h;
        }
        String coverPath = HandleUrlUtils.commonVideoCoverHandle(mContext, item.getCoverPath());
        RequestOptions options = new RequestOptions().centerCrop().placeholder(videoRes).error(videoRes).transform(new GlideRoundTransform(mContext, corners));
        // The raw cover path decides between the section drawable and the processed URL, so a
        // cleared path always shows the drawable.
        Glide.with(mContext).load(TextUtils.isEmpty(item.getCoverPath()) ? videoRes : coverPath).apply(options).into(((ImageView) helper.getView(R.id.iv_cover)));
    }

    /**
     * Audio never gets a real cover: the section drawable is loaded as the image and also serves
     * as its placeholder and error image.
     */
    private void onLoadeAudioCover(BaseViewHolder helper, LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean item) {
        int section = Integer.parseInt(PreferencesUtils.getSectionCode(mContext));
        int videoRes = 0;
        if (section == SECTION_PRIMARY_SCHOOL) {
            videoRes = R.drawable.asks_img_problem_voice_2;
        }
        if (section == SECTION_MIDDLE_SCHOOL) {
            videoRes = R.drawable.asks_note_icon_voice;
        }
        if (section == SECTION_HIGH_SCHOOL) {
            videoRes = R.drawable.asks_img_list_sound_h;
        }

        RequestOptions options = new RequestOptions().centerCrop().placeholder(videoRes).error(videoRes).transform(new GlideRoundTransform(mContext, corners));
        Glide.with(mContext).load(videoRes).apply(options).into(((ImageView) helper.getView(R.id.iv_cover)));
    }

    /**
     * Radii 4, 5 and 6 each get their own label background; any other value uses the default one.
     */
    private void onConverShape(BaseViewHolder helper) {
        switch (corners) {
            case 4:
                helper.getView(R.id.tv_convert).setBackgroundResource(R.drawable.asks_shape_black_50trs_4);
                break;
            case 5:
                helper.getView(R.id.tv_convert).setBackgroundResource(R.drawable.asks_shape_black_50trs_5);
                break;
            case 6:
                helper.getView(R.id.tv_convert).setBackgroundResource(R.drawable.asks_shape_black_50trs_6);
                break;
            default:
                helper.getView(R.id.tv_convert).setBackgroundResource(R.drawable.asks_shape_black_50trs);
                break;
        }
    }

    private void shortToast(String msg) {
        ToastUtil.shortToast(mContext, msg);
    }

    public boolean isItemClickAble() {
        return isItemClickAble;
    }

    public void setItemClickAble(boolean itemClickAble) {
        isItemClickAble = itemClickAble;
    }
}
