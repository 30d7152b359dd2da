/*
 * Binds recommended resources to rows of item_index_recommed, choosing the cover and the detail
 * text by the type code from getResTypeL1. Video (10) and interactive (15) rows show resSize
 * through a time formatter. File rows (20) show it as a page count, with an icon picked by the
 * file suffix. Exercise rows (30) show it as a question count. Any other code hides the detail
 * text. Every branch also sets the name, the shortened subject name and the formatted browse
 * count, so a recycled row never keeps stale text in those views.
 */
package com.pribetia.xtyk.m_index.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.CommonUtils;
import com.pribetia.xtyk.common.HandleTimeUtils;
import com.pribetia.xtyk.common.LoadVideoImgUtils;
import com.pribetia.xtyk.m_index.bean.MyRecommendResEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IndexRecommendAdapter extends BaseQuickAdapter<MyRecommendResEntity.DataBean, IndexRecommendAdapter.ItemViewHolder> {

    public IndexRecommendAdapter(@Nullable List<MyRecommendResEntity.DataBean> data) {
        super(data);
        mLayoutResId = R.layout.item_index_recommed;
    }

    @Override
    protected void convert(ItemViewHolder helper, MyRecommendResEntity.DataBean item) {
        switch (item.getResTypeL1()) {
            case 10://视频
                // Video covers go through LoadVideoImgUtils.loadCoverPtah with the cover view's
                // context. The same drawable serves as both placeholder and error image, so a
                // failed load still shows a video icon.
                new BztImageLoader.Builder(mContext)
                        .placeHolder(R.drawable.common_img_video_1)
                        .error(R.drawable.common_img_video_1)
                        .into(helper.ivCover)
                        .build()
                        .load(LoadVideoImgUtils.loadCoverPtah(helper.ivCover.getContext(), item.getCoverPath()));
                // Each typed branch makes this view visible again because the default branch hides
                // it. Without this, a recycled row that last showed an unknown type would keep the
                // detail text hidden.
                helper.tvResMsg.setVisibility(View.VISIBLE);
                // resSize is formatted by HandleTimeUtils.millisecondToSecond here, unlike the
                // file and exercise branches, which print it as a raw number.
                helper.tvResMsg.setText(HandleTimeUtils.millisecondToSecond(item.getResSize()));
                helper.tvResName.setText(item.getResName());
                helper.tvSubject.setText(CommonUtils.substringSubject(item.getSubjectName()));
                helper.tvHotNum.setText(CommonUtils.handleWatchCount(Integer.valueOf(item.getBrowseCount())));
                break;
            case 15://互动
                // Interactive resources always show the same local drawable; nothing from the item
                // feeds the cover.
                new BztImageLoader.Builder(mContext)
                        .placeHolder(R.drawable.common_img_interactive_resource_1)
                        .error(R.drawable.common_img_interactive_resource_1)
                        .into(helper.ivCover)
                        .build()
                        .load(R.drawable.common_img_interactive_resource_1);
                helper.tvResMsg.setVisibility(View.VISIBLE);
                helper.tvResMsg.setText(HandleTimeUtils.millisecondToSecond(item.getResSize()));
                helper.tvResName.setText(item.getResName());
                helper.tvSubject.setText(CommonUtils.substringSubject(item.getSubjectName()));
                helper.tvHotNum.setText(CommonUtils.handleWatchCount(Integer.valueOf(item.getBrowseCount())));
                break;
            case 20://文件
                // The suffix is lower-cased before each comparison, and both bare and dot-prefixed
                // forms match; for example, ".PPTX" becomes ".pptx" and takes this branch.
                // getSuffix must not return null, since toLowerCase is called on it.
                if (TextUtils.equals(item.getSuffix().toLowerCase(), "ppt")
                        || TextUtils.equals(item.getSuffix().toLowerCase(), "pptx")
                        || TextUtils.equals(item.getSuffix().toLowerCase(), ".ppt")
                        || TextUtils.equals(item.getSuffix().toLowerCase(), ".pptx")) {
                    new BztImageLoader.Builder(mContext)
                            .placeHolder(R.drawable.common_img_ppt_1)
                            .error(R.drawable.common_img_ppt_1)
                            .into(helper.ivCover)
                            .build()
                            .load(R.drawable.common_img_ppt_1);
                } else if (TextUtils.equals(item.getSuffix().toLowerCase(), "doc")
                        || TextUtils.equals(item.getSuffix().toLowerCase(), "docx")
                        || TextUtils.equals(item.getSuffix().toLowerCase(), ".doc")
                        || TextUtils.equals(item.getSuffix().toLowerCase(), ".docx")) {
                    // Word-processor suffixes, in the same four forms, get the word icon.
                    new BztImageLoader.Builder(mContext)
                            .placeHolder(R.drawable.common_img_word_1)
                            .error(R.drawable.common_img_word_1)
                            .into(helper.ivCover)
                            .build()
                            .load(R.drawable.common_img_word_1);
                } else if (TextUtils.equals(item.getSuffix().toLowerCase(), "xls")
                        || TextUtils.equals(item.getSuffix().toLowerCase(), "xlsx")
                        || TextUtils.equals(item.getSuffix().toLowerCase(), ".xls")
                        || TextUtils.equals(item.getSuffix().toLowerCase(), ".xlsx")) {
                    // Spreadsheet suffixes get the excel icon.
                    new BztImageLoader.Builder(mContext)
                            .placeHolder(R.drawable.common_img_excel_1)
                            .error(R.drawable.common_img_excel_1)
                            .into(helper.ivCover)
                            .build()
                            .load(R.drawable.common_img_excel_1);
                } else if (TextUtils.equals(item.getSuffix().toLowerCase(), "pdf")
                        || TextUtils.equals(item.getSuffix().toLowerCase(), ".pdf")) {
                    // Only two forms are checked for pdf, with and without the dot.
                    new BztImageLoader.Builder(mContext)
                            .placeHolder(R.drawable.common_img_pdf_1)
                            .error(R.drawable.common_img_pdf_1)
                            .into(helper.ivCover)
                            .build()
                            .load(R.drawable.common_img_pdf_1);
                } else {
                    // Any other suffix tries the image at coverPath, showing the generic icon
                    // while it loads or if it fails.
                    new BztImageLoader.Builder(mContext)
                            .placeHolder(R.drawable.common_img_else_1)
                            .error(R.drawable.common_img_else_1)
                            .into(helper.ivCover)
                            .build()
                            .load(LoadVideoImgUtils.loadCoverPtah(helper.ivCover.getContext(), item.getCoverPath()));
                }
                helper.tvResMsg.setVisibility(View.VISIBLE);
                // For files the raw resSize is shown with the 页 (page) unit; for example, 12 gives
                // "12页".
                helper.tvResMsg.setText(item.getResSize() + "页");
                helper.tvResName.setText(item.getResName());
                helper.tvSubject.setText(CommonUtils.substringSubject(item.getSubjectName()));
                helper.tvHotNum.setText(CommonUtils.handleWatchCount(Integer.valueOf(item.getBrowseCount())));
                break;
            case 30://习题
                new BztImageLoader.Builder(mContext)
                        .placeHolder(R.drawable.common_img_exercise_1)
                        .error(R.drawable.common_img_exercise_1)
                        .into(helper.ivCover)
                        .build()
                        .load(R.drawable.common_img_exercise_1);
                helper.tvResMsg.setVisibility(View.VISIBLE);
                // For exercises resSize is shown with the 题 (question) unit; for example, 8 gives
                // "8题".
                helper.tvResMsg.setText(item.getResSize() + "题");
                helper.tvResName.setText(item.getResName());
                helper.tvSubject.setText(CommonUtils.substringSubject(item.getSubjectName()));
                helper.tvHotNum.setText(CommonUtils.handleWatchCount(Integer.valueOf(item.getBrowseCount())));
                break;
            // Unknown type codes get the generic icon and no detail text, since there is no unit
            // to show resSize with.
            default:
                new BztImageLoader.Builder(mContext)
                        .placeHolder(R.drawable.common_img_else_1)
                        .error(R.drawable.common_img_else_1)
                        .into(helper.ivCover)
                        .build()
                        .load(R.drawable.common_img_else_1);
                helper.tvResMsg.setVisibility(View.GONE);
                helper.tvResName.setText(item.getResName());
                helper.tvSubject.setText(CommonUtils.substringSubject(item.getSubjectName()));
                helper.tvHotNum.setText(CommonUtils.handleWatchCount(Integer.valueOf(item.getBrowseCount())));
                break;
        }
    }

    /**
     * Row holder filled by ButterKnife. Its fields are package-visible so the binding class can
     * assign and clear them.
     */
    public class ItemViewHolder extends BaseViewHolder{

        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_res_msg)
        TextView tvResMsg;
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.tv_res_name)
        TextView tvResName;
        @BindView(R.id.tv_hot_num)
        TextView tvHotNum;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets every field before convert reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
