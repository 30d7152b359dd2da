/*
 * Binds resource cards showing title, maker, subject, view count, duration, a deleted overlay and
 * a cover. The second-level type 1040 chooses which of two badges shows and how the title is
 * padded. The first-level type chooses the cover: type 10 loads a video cover from a URL that
 * HandleUrlUtils derives from the cover path. Every other type loads a bundled drawable picked by
 * getDocumentCoverId. Clicks on the cancel-collect button go to the adapter's child click
 * listener.
 */
package com.pribetia.resourcecenter.adapter.high;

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

public class ResourceListHighAdapter extends BaseQuickAdapter<ResourceListEntity.ResourceEntity, BaseViewHolder> {

    /**
     * Context passed in by the constructor, used only for building video cover URLs; image loading
     * uses the adapter's mContext.
     */
    Context context;

    public ResourceListHighAdapter(Context context, int layoutResId, @Nullable List<ResourceListEntity.ResourceEntity> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceListEntity.ResourceEntity item) {
        // A null item is skipped without binding anything.
        if (item == null) {
            return;
        }

        // Type 1040 shows tv_record and hides tv_tiny; any other value, including null, shows
        // tv_tiny instead.
        if (TextUtils.equals(item.getResTypeL2(), "1040")) {
            helper.setGone(R.id.tv_record, true);
            helper.setGone(R.id.tv_tiny, false);
        }
        else {
            helper.setGone(R.id.tv_record, false);
            helper.setGone(R.id.tv_tiny, true);
        }

        if (TextUtils.equals(item.getResTypeL2(), "1040")) {
            // The run of leading spaces differs between the two badge cases, so each badge has its
            // own title padding.
            helper.setText(R.id.tv_resource_title, "                  " + item.getResName());
        } else {
            helper.setText(R.id.tv_resource_title, "               " + item.getResName());
        }
        helper.setText(R.id.tv_author, item.getMakerName() + "  " + item.getMakerOrgName());
        helper.setText(R.id.tv_subject, item.getSubjectName());

        // Counts of 10000 or more are shown in units of 10000 with at most one decimal. For
        // example, 12345 gives 1.2345, which formats as 1.2 followed by the unit character, and
        // 10000 gives 1 because # drops a trailing zero. Smaller counts are shown as plain
        // integers.
        int browseCount = item.getBrowseCount();
        if (browseCount >= 10000) {
            // Fixed CHINA symbols keep the decimal separator a dot whatever the device locale.
            DecimalFormat df = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.CHINA));
            String num = df.format(browseCount / 10000f);
            helper.setText(R.id.tv_watch_num, String.format(Locale.CHINA, "%s万", num));
        } else {
            helper.setText(R.id.tv_watch_num, String.format(Locale.CHINA, "%d", browseCount));
        }

        // getDurationOrSize is formatted as milliseconds for every resource type.
        String durationTime = DateUtils.convertMilliSec2String(item.getDurationOrSize());
        helper.setText(R.id.tv_duration, durationTime);
        // The delete overlay shows for any positive flagDelete.
        helper.setGone(R.id.rl_resource_delete, item.getFlagDelete() > 0 ? true : false);
        helper.addOnClickListener(R.id.tv_cancel_collect);

        String cover = "";
        // Types other than 10, 20, 30 and 85 get the generic cover.
        switch (item.getResTypeL1()) {
            // Video covers load remotely, with a loading placeholder, a fallback drawable on error
            // and 6-radius rounded corners.
            case 10://视频
                cover = HandleUrlUtils.commonVideoCoverHandle(context, item.getCoverPath());
                new BztImageLoader.Builder(mContext)
                        .placeHolder(R.drawable.studentres_common_img_loading_small)
                        .error(R.drawable.middle_default)
                        .into((ImageView) helper.getView(R.id.iv_resource_cover))
                        .transform(new GlideRoundTransform(mContext, 6))
                        .build()
                        .load(cover);
                break;
            case 30:
            case 85://资源包
            case 20://文档
            default:
                // Documents, exercises, resource packages and unknown types use a local drawable
                // with 8-radius corners and no placeholder.
                int result = getDocumentCoverId(item);
                new BztImageLoader.Builder(mContext).into((ImageView) helper.getView(R.id.iv_resource_cover))
                        .transform(new GlideRoundTransform(mContext, 8))
                        .build()
                        .load(result);
                break;
        }
    }

    /**
     * Returns the generic drawable for a null bean or a non-positive type. Otherwise type 20 picks
     * by file suffix, 30 and 85 have fixed images, and any other type gets the generic one.
     */
    private int getDocumentCoverId(ResourceListEntity.ResourceEntity resourceBean) {
        int result = R.drawable.common_img_else_1;
        if (resourceBean == null || resourceBean.getResTypeL1() <= 0) {
            return result;
        }
        switch (resourceBean.getResTypeL1()) {
            case 20:
                String suffix = resourceBean.getSuffix();
                if (TextUtils.isEmpty(suffix)) {
                    result = R.drawable.common_img_else_1;
                } else {
                    // Substring checks run in the order ppt, doc, xls, pdf and the first match
                    // wins; for example, "docx" contains "doc" and yields the Word image.
                    if (suffix.contains("ppt") || suffix.contains("pptx")) {
                        result = R.drawable.common_img_ppt_1;
                    } else if (suffix.contains("doc") || suffix.contains("docx")) {
                        result = R.drawable.common_img_word_1;
                    } else if (suffix.contains("xls") || suffix.contains("xlsx")) {
                        result = R.drawable.common_img_excel_1;
                    } else if (suffix.contains("pdf")) {
                        result = R.drawable.common_img_pdf_1;
                    } else {
                        result = R.drawable.common_img_else_1;
                    }
                }
                break;
            case 30:
                result = R.drawable.common_img_exercise_1;
                break;
            case 85:
                result = R.drawable.common_img_resource_bag;
                break;
            default:
                result = R.drawable.common_img_else_1;
        }
        return result;
    }
}
