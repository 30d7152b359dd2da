/*
 * Binds resource entries into cards showing title, maker and organization, subject, browse count,
 * duration, a delete overlay and a cover. The second-level type "1040" decides which badge shows
 * and how much leading space the title gets. The first-level type picks either a remote video
 * cover or a bundled icon from getDocumentCoverId. The context passed to the constructor is used
 * only to build the cover URL; image loading uses the adapter's mContext. Taps on the
 * cancel-collect control go to the adapter's child-click listener.
 */
package com.pribetia.resourcecenter.adapter.primary;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.bean.ResourceListEntity;
import com.pribetia.resourcecenter.common.BztImageLoader;
import com.pribetia.resourcecenter.common.DateUtils;
import com.pribetia.resourcecenter.common.GlideRoundTransform;
import com.pribetia.resourcecenter.common.HandleUrlUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class ResourceListPrimaryAdapter extends BaseQuickAdapter<ResourceListEntity.ResourceEntity, BaseViewHolder> {
    Context context;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ResourceListEntity.ResourceEntity resourceEntity) {
        // A null entry returns at once, so the row keeps whatever its previous binding set.
        if (resourceEntity == null) {
            return;
        }
        // Type "1040" shows tv_tiny and hides tv_record; every other type does the reverse.
        if (TextUtils.equals(resourceEntity.getResTypeL2(), "1040")) {
            baseViewHolder.setGone(R.id.tv_record, true);
            baseViewHolder.setGone(R.id.tv_tiny, false);
        } else {
            baseViewHolder.setGone(R.id.tv_record, false);
            baseViewHolder.setGone(R.id.tv_tiny, true);
        }
        if (TextUtils.equals(resourceEntity.getResTypeL2(), "1040")) {
            // The leading spaces leave room before the name, and type "1040" gets a longer run
            // than the other types.
            baseViewHolder.setText(R.id.tv_resource_title, "                 " + resourceEntity.getResName());
        } else {
            baseViewHolder.setText(R.id.tv_resource_title, "              " + resourceEntity.getResName());
        }
        baseViewHolder.setText(R.id.tv_author, resourceEntity.getMakerName() + "  " + resourceEntity.getMakerOrgName());
        baseViewHolder.setText(R.id.tv_subject, resourceEntity.getSubjectName());
        int browseCount = resourceEntity.getBrowseCount();
        // Counts of 10000 or more are shown in units of 万 with at most one decimal, so 12345
        // becomes 1.2345 and shows as "1.2万", and 20000 shows as "2万". Smaller counts print as
        // plain integers, for example 9999.
        String browseCountText = browseCount >= 10000 ? String.format(Locale.CHINA, "%s万", new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.CHINA)).format(browseCount / 10000.0f)) : String.format(Locale.CHINA, "%d", Integer.valueOf(browseCount));
        baseViewHolder.setText(R.id.tv_watch_num, browseCountText);
        // The value goes to the milliseconds converter whatever the resource type.
        baseViewHolder.setText(R.id.tv_duration, DateUtils.convertMilliSec2String(resourceEntity.getDurationOrSize()));
        // The delete overlay is visible when flagDelete is greater than 0.
        baseViewHolder.setGone(R.id.rl_resource_delete, resourceEntity.getFlagDelete() > 0);
        baseViewHolder.addOnClickListener(R.id.tv_cancel_collect);
        int resTypeL1 = resourceEntity.getResTypeL1();
        // Type 10 loads a remote cover built from coverPath. Types 20, 30 and 85 use a bundled
        // drawable, and any other type the generic one.
        if (resTypeL1 == 10) {
            // Builds the full cover URL from the raw coverPath using the constructor's context.
            String commonVideoCoverHandle = HandleUrlUtils.commonVideoCoverHandle(this.context, resourceEntity.getCoverPath());
            // Shows the loading image while fetching and middle_default on failure, with corners
            // rounded to radius 6.
            new BztImageLoader.Builder(this.mContext).placeHolder(R.drawable.studentres_common_img_loading_small).error(R.drawable.middle_default).into((ImageView) baseViewHolder.getView(R.id.iv_resource_cover)).transform(new GlideRoundTransform(this.mContext, 6)).build().load(commonVideoCoverHandle);
        } else {
            int documentCoverId = getDocumentCoverId(resourceEntity);
            // Loads a bundled drawable by resource id with the same rounding but no placeholder or
            // error image.
            new BztImageLoader.Builder(this.mContext).into((ImageView) baseViewHolder.getView(R.id.iv_resource_cover)).transform(new GlideRoundTransform(this.mContext, 6)).build().load(documentCoverId);
        }
    }

    public ResourceListPrimaryAdapter(Context context, int layoutResId, @Nullable List<ResourceListEntity.ResourceEntity> list) {
        super(layoutResId, list);
        this.context = context;
    }

    private int getDocumentCoverId(ResourceListEntity.ResourceEntity resourceEntity) {
        int defaultCoverId = R.drawable.common_img_else_1;
        // A null entry or a type of 0 or below falls back to the generic icon.
        if (resourceEntity == null || resourceEntity.getResTypeL1() <= 0) {
            return R.drawable.common_img_else_1;
        }
        int resTypeL1 = resourceEntity.getResTypeL1();
        if (resTypeL1 == 20) {
            String suffix = resourceEntity.getSuffix();
            if (TextUtils.isEmpty(suffix)) {
                return R.drawable.common_img_else_1;
            }
            // Suffixes are matched with case-sensitive contains checks in the order ppt, doc, xls,
            // pdf. Because "pptx" already contains "ppt", the x variants never change the result.
            // For example "docx" gives the Word icon, while "PDF" in capitals matches nothing and
            // gives the generic icon.
            return (suffix.contains("ppt") || suffix.contains("pptx")) ? R.drawable.common_img_ppt_1 : (suffix.contains("doc") || suffix.contains("docx")) ? R.drawable.common_img_word_1 : (suffix.contains("xls") || suffix.contains("xlsx")) ? R.drawable.common_img_excel_1 : suffix.contains("pdf") ? R.drawable.common_img_pdf_1 : R.drawable.common_img_else_1;
        } else if (resTypeL1 != 30) {
            return resTypeL1 != 85 ? defaultCoverId : R.drawable.common_img_resource_bag;
        } else {
            return R.drawable.common_img_exercise_1;
        }
    }
}
