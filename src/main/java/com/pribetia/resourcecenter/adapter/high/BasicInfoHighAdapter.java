/*
 * Binds one row per basic-info entry: a title, then either plain text or a numbered list, chosen
 * by the entry's type. Type 0 shows the entry's content in the single text view. Types 1 and 2
 * rebuild a vertical container with one numbered row per chapter or knowledge-point detail, and
 * show placeholder text when that list is null or empty. tv_content and ll_content are toggled as
 * a pair, so for the handled types exactly one of them is visible.
 */
package com.pribetia.resourcecenter.adapter.high;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.bean.BasicInfoEntity;
import com.pribetia.resourcecenter.bean.ResourcePackageDetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * Describe: 基本信息 适配器
 */

public class BasicInfoHighAdapter extends BaseQuickAdapter<BasicInfoEntity, BaseViewHolder> {

    /**
     * This super constructor receives no layout, so the layout is assigned to mLayoutResId
     * afterwards; the field must be set before any row is created.
     */
    public BasicInfoHighAdapter(@Nullable List<BasicInfoEntity> data) {
        super(data);
        mLayoutResId = R.layout.resourcecenter_item_basic_info_high;
    }

    @Override
    protected void convert(BaseViewHolder helper, BasicInfoEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Only types 0, 1 and 2 are handled; any other type changes neither content view during
        // this bind.
        switch (item.getType()) {
            case 0:
                // setGone(id, true) makes a view visible and false makes it GONE, so here the text
                // view shows and the list container is hidden.
                helper.setGone(R.id.tv_content, true);
                helper.setGone(R.id.ll_content, false);
                helper.setText(R.id.tv_content, item.getContent());
                break;
            case 1:
                List<ResourcePackageDetailEntity.ResTbcDetail> chapterDetailList = item.getResTbcDetailList();
                if (chapterDetailList != null && chapterDetailList.size() > 0) {
                    helper.setGone(R.id.tv_content, false);
                    helper.setGone(R.id.ll_content, true);
                    LinearLayout ll_content = helper.getView(R.id.ll_content);
                    // Rows are recycled, so the container is emptied first; without this each
                    // rebind would append another copy of the list.
                    ll_content.removeAllViews();
                    for (int i = 0; i < chapterDetailList.size(); i++) {
                        // The row is inflated without a parent, so the layout params in the item
                        // XML are not applied; the LayoutParams passed to addView below define its
                        // size and spacing.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.resourcecenter_item_chapter_and_knowledge_high, null);
                        TextView tv_num = view.findViewById(R.id.tv_num);
                        TextView tv_content = view.findViewById(R.id.tv_content);
                        ResourcePackageDetailEntity.ResTbcDetail bean = chapterDetailList.get(i);
                        // Numbering is 1-based, so the first detail shows 1.
                        tv_num.setText(String.valueOf(i + 1));
                        tv_content.setText(bean.getTbcName());

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Every row but the last gets a 12dp bottom gap, so no spacing trails the
                        // list. For example, three chapters give gaps after rows 1 and 2 only.
                        if (i != chapterDetailList.size() - 1) {
                            layoutParams.bottomMargin = DensityUtil.dip2px(12f);
                        }
                        ll_content.addView(view, layoutParams);
                    }
                } else {
                    // With a null or empty chapter list, the placeholder text shows instead of an
                    // empty container.
                    helper.setGone(R.id.tv_content, true);
                    helper.setGone(R.id.ll_content, false);
                    helper.setText(R.id.tv_content, "暂无");
                }
                break;
            case 2:
                // Built the same way as type 1, but rows are labelled with knowledge-point names
                // and spaced 14dp instead of 12dp.
                List<ResourcePackageDetailEntity.ResKpDetail> knowledgeDetailList = item.getKpDetailList();
                if (knowledgeDetailList != null && knowledgeDetailList.size() > 0) {
                    helper.setGone(R.id.tv_content, false);
                    helper.setGone(R.id.ll_content, true);
                    LinearLayout ll_content = helper.getView(R.id.ll_content);
                    ll_content.removeAllViews();
                    for (int i = 0; i < knowledgeDetailList.size(); i++) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.resourcecenter_item_chapter_and_knowledge_high, null);
                        TextView tv_num = view.findViewById(R.id.tv_num);
                        TextView tv_content = view.findViewById(R.id.tv_content);
                        ResourcePackageDetailEntity.ResKpDetail bean = knowledgeDetailList.get(i);
                        tv_num.setText(String.valueOf(i + 1));
                        tv_content.setText(bean.getKpName());

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (i != knowledgeDetailList.size() - 1) {
                            layoutParams.bottomMargin = DensityUtil.dip2px(14f);
                        }
                        ll_content.addView(view, layoutParams);
                    }
                } else {
                    helper.setGone(R.id.tv_content, true);
                    helper.setGone(R.id.ll_content, false);
                    helper.setText(R.id.tv_content, "暂无");
                }
                break;
        }
    }
}
