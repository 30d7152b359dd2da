/*
 * Binds resource list rows: an optional subject tag before the title, a line with the browse count
 * and a type-dependent size, either the creation time or the maker's name, and a cover. The type
 * code from getResTypeL1 drives both the size wording and the cover. Type 10 loads a remote cover,
 * while other types use a local drawable chosen by getDocumentCoverId. When the maker is the
 * signed-in user, the （我） marker after the name is coloured.
 */
package com.pribetia.resourcecenter.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.bean.ResourceListEntity;
import com.pribetia.resourcecenter.common.BztImageLoader;
import com.pribetia.resourcecenter.common.DateUtils;
import com.pribetia.resourcecenter.common.HandleUrlUtils;
import com.pribetia.resourcecenter.common.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

/**
 * Description:  资源列表适配器
 */

public class ResourceListAdapter extends BaseQuickAdapter<ResourceListEntity.ResourceEntity,BaseViewHolder> {

    /**
     * Used for resources, the stored user code and image loading.
     */
    Context context;

    public ResourceListAdapter(Context context,int layoutResId, @Nullable List<ResourceListEntity.ResourceEntity> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceListEntity.ResourceEntity item) {
        // A null entry leaves the row as it was.
        if(null == item) return;

        // Without a subject, the tag is removed from the layout and the title starts flush; with
        // one, the title gets a five-space indent.
        if(TextUtils.isEmpty(item.getSubjectName())){
            helper.setText(R.id.tv_resource_subject,"");
            helper.setGone(R.id.tv_resource_subject,false);
            helper.setText(R.id.tv_resource_title,TextUtils.isEmpty(item.getResName()) ? "" : item.getResName());
        }else{
            helper.setText(R.id.tv_resource_subject,item.getSubjectName());
            helper.setGone(R.id.tv_resource_subject,true);
            helper.setText(R.id.tv_resource_title,TextUtils.isEmpty(item.getResName()) ? "" : "     " +item.getResName());
        }

        // Read as a duration for type 10 and as a count of pages, questions or resources for types
        // 20, 30 and 85; any other type leaves the text empty.
        long playTimeOrFileSize = item.getDurationOrSize();
        String type ="";
        switch (item.getResTypeL1()) {
            case 10:
                type = DateUtils.convertMilliSec2String(playTimeOrFileSize);
                break;
            case 20:
                type = playTimeOrFileSize+"页";
                break;
            case 30:
                type = playTimeOrFileSize+"题";
                break;
            case 85:
                type = playTimeOrFileSize+"资源";
                break;
        }
        // Example: 12 views of a type-20 item with size 8 gives 12 丨 8页; an unknown type gives 12
        // 丨 followed by nothing.
        helper.setText(R.id.tv_resource_browse_count_and_property, String.format(Locale.CHINA,"%d 丨 %s",item.getBrowseCount(),type));

        // Own resources show the creation time instead of the maker.
        if(item.getFlagMyCreated() == 1){
            helper.setText(R.id.tv_resource_author_or_time,String.format(Locale.CHINA,"创建于 %s", DateUtils.getTimeDescription(item.getOperateTime())));
        }else{
            String createCode = item.getMakerCode();
            String author = item.getMakerName();
            String orgName = item.getMakerOrgName();
            // Only the maker code is trimmed before it is compared with the stored user code.
            if(!TextUtils.isEmpty(createCode) && createCode.trim().equals(PreferencesUtils.getUserCode(context))){
                author += "（我）";
            }
            // Example: maker Ann, viewed by Ann herself, organisation X gives Ann（我），X, and the
            // span below colours indexes 3 to 6.
            String headAuthor = author + (TextUtils.isEmpty(orgName)? "" : "，"+orgName);
            int index = headAuthor.indexOf("（我）");
            // The check is >= 0, so with an empty maker name the marker at 0 is still coloured.
            if(index >=0){
                SpannableString ss = new SpannableString(headAuthor);
                ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_0e9eee_main))
                        ,index,index+"（我）".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_resource_author_or_time,ss);
            }else{
                helper.setText(R.id.tv_resource_author_or_time,headAuthor);
            }
        }
        switch (item.getResTypeL1()){
            case 10: // 视频
                // Videos load a cover URL. Types 20, 30 and 85 use a local drawable, and any other
                // type uses the generic local drawable.
                final String coverUrl = HandleUrlUtils.commonVideoCoverHandle(context, item.getCoverPath());
                // Video covers come from the URL built by HandleUrlUtils, with the same default
                // drawable shown while loading and on failure.
                new BztImageLoader.Builder(context)
                        .placeHolder(R.drawable.middle_default)
                        .error(R.drawable.middle_default)
                        .into((ImageView)helper.getView(R.id.iv_resource_cover)).build()
                        .load(coverUrl);
                break;
            case 20: // 文档
            case 30: // 试卷
            case 85: // 资源包
            default:
                ImageView iv = helper.getView(R.id.iv_resource_cover);
                int dscId = getDocumentCoverId(item);
                // Local covers load with no placeholder or error image.
                new BztImageLoader.Builder(context).into(iv).build()
                        .load(dscId);
        }
    }

    //获取文档类封面图
    private int getDocumentCoverId(ResourceListEntity.ResourceEntity item){
        // Falls back to the generic drawable for a null item, a type of 0 or less, or a type the
        // switch does not list.
        int dscId = R.drawable.common_img_else_1;
        if(item == null || item.getResTypeL1() <=0) return dscId;

        switch (item.getResTypeL1()){
            case 20: // 文档
                String suffix = item.getSuffix();
                // Suffix checks are case-sensitive substring tests run in this order. So pptx hits
                // the ppt branch, docx the doc branch and xlsx the xls branch, while an upper-case
                // PDF falls through to the generic drawable.
                if(TextUtils.isEmpty(suffix)) return R.drawable.common_img_else_1;
                if(suffix.contains("ppt")  || suffix.contains("pptx")){
                    dscId = R.drawable.common_img_ppt_1;
                }else if(suffix.contains("doc")  || suffix.contains("docx")){
                    dscId = R.drawable.common_img_word_1;
                }else if(suffix.contains("xls")  || suffix.contains("xlsx")){
                    dscId = R.drawable.common_img_excel_1;
                }else if(suffix.contains("pdf")){
                    dscId = R.drawable.common_img_pdf_1;
                }else{
                    dscId = R.drawable.common_img_else_1;
                }
                break;
            case 30: // 试卷
                // Exam papers and resource packs each have one fixed cover, whatever their suffix.
                dscId = R.drawable.common_img_exercise_1;
                break;
            case 85: // 资源包
                dscId = R.drawable.common_img_resource_bag;
                break;
        }
        return dscId;
    }
}
