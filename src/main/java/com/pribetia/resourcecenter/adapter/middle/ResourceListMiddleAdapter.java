/*
 * Renders resource cards: title with a type badge, author, subject, view count, duration, a
 * deleted overlay, and a cover image. convert picks the badge from the level-2 type and the cover
 * from the level-1 type. Videos load a rounded network cover. Every other type loads a bundled
 * drawable chosen by getDocumentCoverId, which for documents matches file suffixes in order.
 */
package com.pribetia.resourcecenter.adapter.middle;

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

public class ResourceListMiddleAdapter extends BaseQuickAdapter<ResourceListEntity.ResourceEntity, BaseViewHolder> {
    /**
     * Caller's context, used only for the video cover URL; image loading uses the inherited
     * mContext.
     */
    Context context;

    /**
     * The caller supplies the row layout, which must contain every view id that convert sets.
     */
    public ResourceListMiddleAdapter(Context context, int layoutResId, @Nullable List<ResourceListEntity.ResourceEntity> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceListEntity.ResourceEntity item) {
        // A null item leaves the recycled row as the previous binding left it.
        if (item == null){
            return;
        }
        //录课标图
        if (TextUtils.equals(item.getResTypeL2(),"1040")){
            // Type "1040" shows the record badge, and every other type shows the tiny badge.
            helper.setGone(R.id.tv_record,true);
            helper.setGone(R.id.tv_tiny,false);
        }else {
            helper.setGone(R.id.tv_record,false);
            helper.setGone(R.id.tv_tiny,true);
        }
        // The title gets leading spaces, and the run is longer for type "1040"; the count of
        // spaces depends on which badge is shown.
        if (TextUtils.equals(item.getResTypeL2(),"1040")){
            helper.setText(R.id.tv_resource_title,"                   "+item.getResName());
        }else {
            helper.setText(R.id.tv_resource_title,"                "+item.getResName());
        }
        helper.setText(R.id.tv_author,item.getMakerName()+"  "+item.getMakerOrgName());
        helper.setText(R.id.tv_subject,item.getSubjectName());
        int browseCount = item.getBrowseCount();
        // Counts of 10000 or more show in units of 万 with at most one decimal, e.g. 12345 gives
        // "1.2万" and 10000 gives "1万", since "#.#" drops a trailing zero.
        if (browseCount >= 10000){
            DecimalFormat decimalFormat = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.CHINA));
            float data = (float)browseCount / 10000;
            String s = decimalFormat.format(data);
            helper.setText(R.id.tv_watch_num,String.format(Locale.CHINA,"%s万",s));
        }else {
            helper.setText(R.id.tv_watch_num,String.format(Locale.CHINA,"%d",browseCount));
        }
        // getDurationOrSize is passed to DateUtils.convertMilliSec2String, which expects
        // milliseconds.
        String time = DateUtils.convertMilliSec2String(item.getDurationOrSize());
        helper.setText(R.id.tv_duration,time);
        // The delete overlay shows for any positive flagDelete.
        helper.setGone(R.id.rl_resource_delete, item.getFlagDelete() > 0);
        // Registers the cancel-collect button so its taps reach the adapter's child click
        // listener.
        helper.addOnClickListener(R.id.tv_cancel_collect);
        // Types other than 10, 20, 30 and 85 get the generic cover.
        switch (item.getResTypeL1()) {
            //视频
            case 10:
                // The cover path goes through commonVideoCoverHandle, and the image is drawn with
                // a corner radius of 6 and a default fallback.
                String coverUrl = HandleUrlUtils.commonVideoCoverHandle(context, item.getCoverPath());//预览图
                new BztImageLoader.Builder(mContext)
                        .placeHolder(R.drawable.middle_default)
                        .error(R.drawable.middle_default)
                        .into((ImageView) helper.getView(R.id.iv_resource_cover))
                        .transform(new GlideRoundTransform(mContext, 6))
                        .build()
                        .load(coverUrl);
                break;
            case 30: //试题的图标显示
            case 85: //资源包
            case 20://文档
            // All non-video types use a local drawable with no placeholder and a corner radius of
            // 5.
            default:
                int drawableId = getDocumentCoverId(item);
                new BztImageLoader.Builder(mContext)
                        .into((ImageView) helper.getView(R.id.iv_resource_cover))
                        .transform(new GlideRoundTransform(mContext, 5))
                        .build()
                        .load(drawableId);
                break;
        }
    }

    /**
     * 返回对应文档的封面
     *
     * @param resourceEntity ResourceEntity
     * @return 封面
     */
    private int getDocumentCoverId(ResourceListEntity.ResourceEntity resourceEntity) {
        // A null entity or a level-1 type of zero or less gets the generic cover.
        if (resourceEntity == null || resourceEntity.getResTypeL1() <= 0) {
            return R.drawable.common_img_else_1;//其他
        }
        switch (resourceEntity.getResTypeL1()) {
            //文档
            case 20:
                String suffix = resourceEntity.getSuffix();
                if (TextUtils.isEmpty(suffix)) {
                    return R.drawable.common_img_else_1;//其他
                }
                // Suffixes are matched by substring in the order ppt, doc, xls, pdf, so "pptx" and
                // "docx" match the first two branches and the first match wins.
                if (suffix.contains("ppt") || suffix.contains("pptx")) {
                    return R.drawable.common_img_ppt_1;//ppt
                } else if (suffix.contains("doc") || suffix.contains("docx")) {
                    return R.drawable.common_img_word_1;//word
                } else if (suffix.contains("xls") || suffix.contains("xlsx")) {
                    return R.drawable.common_img_excel_1;//excel
                } else if (suffix.contains("pdf")) {
                    return R.drawable.common_img_pdf_1;//pdf
                } else {
                    return R.drawable.common_img_else_1;//其他
                }
            // Exercises use the exercise cover whatever their suffix.
            case 30:
                //习题
                return R.drawable.common_img_exercise_1;
            case 85:
                //资源包
                return R.drawable.common_img_resource_bag;
            // Any other type, including 10 if it reaches here, returns the generic cover.
            default:
                return R.drawable.common_img_else_1;
        }
    }

}
