/*
 * Shows locally stored documents in a list. Each row gets the document name, a human-readable size
 * from LiveDocDownloadUtils, a coloured download-status label chosen by downType, and a type icon
 * chosen by file extension. Rows use ItemViewHolder, whose fields are filled by ButterKnife when
 * the holder is created.
 */
package com.pribetia.livecenter.adapter.middle;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.xtyk.realmDao.LiveDocRealmEntity;
import com.pribetia.xtyk.realmDao.LiveDocDownloadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 类描述：文档适配器
 */
public class LiveDocListMiddleAdapter extends BaseQuickAdapter<LiveDocRealmEntity, LiveDocListMiddleAdapter.ItemViewHolder> {

    /**
     * Label shown for downType 3; it is public so other code can compare against the same text.
     */
    public static final String HAVE_DOWNLOAD = "已下载";

    public LiveDocListMiddleAdapter(@Nullable List<LiveDocRealmEntity> data) {
        // This constructor passes no layout, so mLayoutResId is assigned right after; without it
        // the adapter would have no row layout to inflate.
        super(data);
        mLayoutResId = R.layout.live_item_live_doc_middle;
    }

    @Override
    protected void convert(ItemViewHolder helper, LiveDocRealmEntity item) {
        helper.tvDocName.setText(item.getName());
        // 文件大小
        helper.tvDocSize.setText(LiveDocDownloadUtils.convertFileSize(item.getTotalLong()));
        // 下载状态
        switch (item.getDownType()) {
            case -1:
                helper.tvDocDownloadStatus.setText("未下载");
                helper.tvDocDownloadStatus.setTextColor(mContext.getResources().getColor(R.color.studentres_color_error));
                break;
            case 3:
                helper.tvDocDownloadStatus.setText(HAVE_DOWNLOAD);
                helper.tvDocDownloadStatus.setTextColor(mContext.getResources().getColor(R.color.studentres_color_middle));

                break;
            default:
                helper.tvDocDownloadStatus.setText("下载中");
                helper.tvDocDownloadStatus.setTextColor(mContext.getResources().getColor(R.color.studentres_color_assist_5));
                break;
        }
        // 设置图标
        int resId = R.drawable.studentres_img_courseware_else_middle;
        String ext = item.getExt();
        if (ext.equals(".jpg") || ext.equals(".bmp") || ext.equals(".gif") || ext.equals(".png") || ext.equals(".jpeg")) {
            // 图片
            resId = R.drawable.studentres_img_courseware_image_middle;
        } else if (ext.equals(".doc") || ext.equals(".docx")) {
            // word
            resId = R.drawable.studentres_img_courseware_word_middle;
        } else if (ext.equals(".xls") || ext.equals(".xlsx")) {
            // excel
            resId = R.drawable.studentres_img_courseware_excel_middle;
        } else if (ext.equals(".ppt") || ext.equals(".pptx")) {
            // ppt
            resId = R.drawable.studentres_img_courseware_ppt_middle;
        } else if (ext.equals(".pdf")) {
            // pdf
            resId = R.drawable.studentres_img_courseware_pdf_middle;
        } else if (ext.equals(".mp3") || ext.equals(".wma") || ext.equals(".wav")) {
            // 音乐
            resId = R.drawable.studentres_img_courseware_music_middle;
        }
        helper.ivDocCover.setImageResource(resId);
    }


    public class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_doc_cover)
        ImageView ivDocCover;
        @BindView(R.id.tv_doc_name)
        TextView tvDocName;
        @BindView(R.id.tv_doc_download_status)
        TextView tvDocDownloadStatus;
        @BindView(R.id.tv_doc_size)
        TextView tvDocSize;

        /**
         * ButterKnife.bind must run in the constructor so the four annotated fields are set before
         * convert reads them.
         */
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
