/*
 * Binds question entries to rows, showing the question text, a formatted time and, when
 * attachments exist, a nested horizontal strip of thumbnails drawn by
 * LiveDoubtListInnerImgAdapter. The constructor picks the row layout from vip before any row is
 * bound, because mLayoutResId is what the base adapter inflates. Tapping a thumbnail builds a list
 * of remote LocalMedia from the item's non-null attachments and opens PicturePreviewActivity on
 * the tapped picture.
 */
package com.pribetia.livecenter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveCourseDoubtListEntity;
import com.pribetia.livecenter.common.RightItemDecoration;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.xtyk.m_question.view.PicturePreviewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vincent.filepicker.filter.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线答疑
 */

public class LiveDoubtListAdapter extends BaseQuickAdapter<LiveCourseDoubtListEntity.LiveDoubtDetail, BaseViewHolder> {
    /**
     * 我的学段
     */
    private int vip;
    /**
     * Context used to launch the picture preview screen from thumbnail clicks.
     */
    private Activity activity;

    public LiveDoubtListAdapter(Activity activity, @Nullable List<LiveCourseDoubtListEntity.LiveDoubtDetail> data, int vip) {
        super(data);
        this.activity = activity;
        this.vip = vip;
        // vip 2 selects the base layout, 3 selects the _middle layout, and any other value selects
        // the _high layout.
        if (vip == 2) {
            mLayoutResId = R.layout.live_item_live_doubt;
        } else if (vip == 3) {
            mLayoutResId = R.layout.live_item_live_doubt_middle;
        } else {
            mLayoutResId = R.layout.live_item_live_doubt_high;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveCourseDoubtListEntity.LiveDoubtDetail item) {
        // Null or empty content is shown as empty text instead of passing null to the view.
        helper.setText(R.id.tv_item_live_doubt_content, TextUtils.isEmpty(item.getQuestionContent()) ? "" : item.getQuestionContent());
        helper.setText(R.id.tv_item_live_doubt_time, DateUtils.getTimeText(item.getQuestionTime()));
        //图片设置
        helper.setGone(R.id.rcv_item_live_doubt_img_list, false);
        // The list was hidden just before this so that a recycled row that showed images for an
        // earlier item shows none when this item has no attachments.
        List<LiveCourseDoubtListEntity.LiveDoubtAttachmentDetail> imgList = item.getLiveCourseDoubtAttachmentVos();
        if (imgList != null && imgList.size() > 0) {
            helper.setGone(R.id.rcv_item_live_doubt_img_list, true);
            RecyclerView rcvImgList = helper.getView(R.id.rcv_item_live_doubt_img_list);
            // A new horizontal layout manager is set on every bind of the row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            rcvImgList.setLayoutManager(layoutManager);
            // Rows are recycled, so convert runs many times on the same RecyclerView; without this
            // count check each bind would add another spacing decoration and the gaps would grow.
            if (rcvImgList.getItemDecorationCount() == 0) {
                int spaceSize = mContext.getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_important1);
                rcvImgList.addItemDecoration(new RightItemDecoration(spaceSize));
            }
            // A fresh inner adapter is created on each bind over this item's attachment list.
            LiveDoubtListInnerImgAdapter imgAdapter = new LiveDoubtListInnerImgAdapter(item.getLiveCourseDoubtAttachmentVos());
            rcvImgList.setAdapter(imgAdapter);
            imgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ArrayList<LocalMedia> localMedias = new ArrayList<>();
                    int previewPosition = position;
                    int index = 0;
                    // Null attachments get no LocalMedia, so each null before the tap lowers the
                    // index. For example, with attachments [A, null, B] and a tap on position 2,
                    // previewPosition becomes 1 and localMedias is [A, B], which opens on B.
                    for (LiveCourseDoubtListEntity.LiveDoubtAttachmentDetail detail : item.getLiveCourseDoubtAttachmentVos()) {
                        if (detail != null) {
                            LocalMedia media = new LocalMedia();
                            // Marked as not local, so the preview uses the objectId and path from
                            // the attachment.
                            media.setLocal(false);
                            media.setObjectId(detail.getObjectId());
                            media.setPath(detail.getPicturePath());
                            localMedias.add(media);
                        } else if (index < position) {
                            previewPosition--;
                        }
                        index++;
                    }
                    // previewPosition is the tapped index shifted past the null attachments before it.
                    PicturePreviewActivity.startActivity(activity, localMedias, previewPosition, false, false);
                }
            });
        }
    }
}
