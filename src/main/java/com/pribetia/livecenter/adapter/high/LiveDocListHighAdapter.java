/*
 * Shows downloadable live-course documents as rows of name, formatted size, download status and a
 * type icon. The status text and colour come from the entity's download-type code. The icon comes
 * from an exact match on the file extension. Rows use a custom holder whose views are bound once
 * by ButterKnife, so convert only writes into those fields.
 */
package com.pribetia.livecenter.adapter.high;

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

public class LiveDocListHighAdapter extends BaseQuickAdapter<LiveDocRealmEntity, LiveDocListHighAdapter.ItemViewHolder> {

    /**
     * Same text as the label shown for download type 3.
     */
    public static final String HAVE_DOWNLOAD = "已下载";

    public LiveDocListHighAdapter(@Nullable List<LiveDocRealmEntity> data) {
        super(data);
        // The data-only super constructor sets no layout, so the layout is assigned here before
        // any holder is created.
        mLayoutResId = R.layout.live_item_live_doc_high;
    }

    @Override
    protected void convert(ItemViewHolder helper, LiveDocRealmEntity item) {
        helper.tvDocName.setText(item.getName());
        helper.tvDocSize.setText(LiveDocDownloadUtils.convertFileSize(item.getTotalLong()));

        // -1 means not downloaded and 3 means downloaded; every other code, including unknown
        // ones, is shown as "downloading" with the tag colour.
        switch (item.getDownType()) {
            case -1:
                helper.tvDocDownloadStatus.setText("未下载");
                helper.tvDocDownloadStatus.setTextColor(mContext.getResources().getColor(R.color.studentres_color_warn_error));
                break;
            case 3:
                helper.tvDocDownloadStatus.setText("已下载");
                helper.tvDocDownloadStatus.setTextColor(mContext.getResources().getColor(R.color.studentres_color_high));
                break;
            default:
                helper.tvDocDownloadStatus.setText("下载中");
                helper.tvDocDownloadStatus.setTextColor(mContext.getResources().getColor(R.color.studentres_button_and_tag));
                break;
        }
        //根据扩展名显示不同图片的小图标
        String ext = item.getExt();

        int imgRes;
        // Matching is exact and case-sensitive and includes the leading dot, so ".PNG" or "png"
        // gets the generic icon.
        if (ext.equals(".jpg") || ext.equals(".bmp") || ext.equals(".gif") || ext.equals(".png") || ext.equals(".jpeg")) {
            imgRes = R.drawable.studentres_icon_img_high;
        } else if (ext.equals(".doc") || ext.equals(".docx")) {
            imgRes = R.drawable.studentres_icon_word_high;
        } else if (ext.equals(".xls") || ext.equals(".xlsx")) {
            imgRes = R.drawable.studentres_icon_excel_high;
        } else if (ext.equals(".ppt") || ext.equals(".pptx")) {
            imgRes = R.drawable.studentres_icon_ppt_high;
        } else if (ext.equals(".pdf")) {
            imgRes = R.drawable.studentres_icon_pdf_high;
        } else if (ext.equals(".mp3") || ext.equals(".wma") || ext.equals(".wav")) {
            imgRes = R.drawable.studentres_icon_sounds_high;
        } else {
            imgRes = R.drawable.studentres_icon_else_high;
        }

        helper.ivDocCover.setImageResource(imgRes);
    }


    /**
     * This is the adapter's holder type. ButterKnife binds the four annotated views when each
     * holder is built, so the views are looked up once per holder and not on every bind.
     */
    public class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_doc_cover)
        ImageView ivDocCover;
        @BindView(R.id.tv_doc_name)
        TextView tvDocName;
        @BindView(R.id.tv_doc_size)
        TextView tvDocSize;
        @BindView(R.id.tv_doc_download_status)
        TextView tvDocDownloadStatus;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
