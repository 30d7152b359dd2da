/*
 * Renders one basic-info row per BasicInfoEntity: a title, then either a single text view or a
 * LinearLayout filled at bind time with numbered rows. The entity's type picks the branch. Type 0
 * shows its plain content. Type 1 lists textbook chapters and type 2 lists knowledge points, each
 * falling back to the text "暂无" when its list is null or empty. Each branch sets both
 * visibilities, because views are recycled and the previous binding's state would otherwise show
 * through.
 */
package com.pribetia.resourcecenter.adapter.middle;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.bean.BasicInfoEntity;
import com.pribetia.resourcecenter.bean.ResourcePackageDetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class BasicInfoMiddleAdapter extends BaseQuickAdapter<BasicInfoEntity,BaseViewHolder> {

    /**
     * The row layout is assigned to the inherited mLayoutResId field after super(data) rather than
     * passed to the super constructor.
     */
    public BasicInfoMiddleAdapter(@Nullable List<BasicInfoEntity> data) {
        super(data);
        mLayoutResId = R.layout.resourcecenter_item_basic_info_middle;
    }

    @Override
    protected void convert(BaseViewHolder helper, BasicInfoEntity item) {
        helper.setText(R.id.tv_title,item.getTitle());
        // Types other than 0, 1 and 2 set only the title and leave the content views as the
        // previous binding left them.
        switch (item.getType()){
            case 0: //普通文本
                 // With this library, setGone(id, true) makes the view visible and false makes it
                 // GONE, so this shows tv_content and hides ll_content.
                 helper.setGone(R.id.tv_content,true);
                 helper.setGone(R.id.ll_content,false);
                 helper.setText(R.id.tv_content,item.getContent());
                break;
            case 1: //教材章节   得动态加入LinearLayout
                List<ResourcePackageDetailEntity.ResTbcDetail> resTbcDetailList =
                        item.getResTbcDetailList();
                if (resTbcDetailList != null && resTbcDetailList.size() > 0){
                    helper.setGone(R.id.tv_content,false);
                    helper.setGone(R.id.ll_content,true);
                    LinearLayout ll_content = helper.getView(R.id.ll_content);
                    // The holder is recycled, so rows added for an earlier item must be removed
                    // first; without this, child rows would pile up on every rebind.
                    ll_content.removeAllViews();
                    for (int i = 0; i < resTbcDetailList.size(); i++) {
                        // Inflating with a null parent drops the item layout's root params, which
                        // is why p2 supplies WRAP_CONTENT explicitly before addView.
                        View viewChild = LayoutInflater.from(mContext).inflate(R.layout.resourcecenter_item_chapter_and_knowledge_middle,null);
                        TextView tv_num = viewChild.findViewById(R.id.tv_num);
                        TextView tv_content = viewChild.findViewById(R.id.tv_content);
                         ResourcePackageDetailEntity.ResTbcDetail tbcDetail = resTbcDetailList.get(i);
                        // Numbering is 1-based, e.g. the third chapter shows "3".
                        tv_num.setText((i+1)+"");
                        tv_content.setText(tbcDetail.getTbcName());
                        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        // Only gaps between rows get a margin; for three chapters, rows 1 and 2
                        // get 12dp below and row 3 gets none.
                        if (i != resTbcDetailList.size()-1){
                            p2.bottomMargin = DensityUtil.dip2px(12f);
                        }
                        ll_content.addView(viewChild,p2);
                    }
                }else {
                    // A null or empty chapter list falls back to the plain text view.
                    helper.setGone(R.id.tv_content,true);
                    helper.setGone(R.id.ll_content,false);
                    helper.setText(R.id.tv_content,"暂无");
                }
                break;
            case 2: // 知识点  得动态加入LinearLayout
                // Same steps as the chapter branch, but it reads knowledge-point names and uses a
                // 14dp gap.
                List<ResourcePackageDetailEntity.ResKpDetail> kpDetailList = item.getKpDetailList();
                if (kpDetailList != null && kpDetailList.size() > 0){
                    helper.setGone(R.id.tv_content,false);
                    helper.setGone(R.id.ll_content,true);
                    LinearLayout ll_content = helper.getView(R.id.ll_content);
                    ll_content.removeAllViews();
                    for (int i = 0; i < kpDetailList.size(); i++) {
                        View viewChild = LayoutInflater.from(mContext).inflate(R.layout.resourcecenter_item_chapter_and_knowledge_middle,null);
                        TextView tv_num = viewChild.findViewById(R.id.tv_num);
                        TextView tv_content = viewChild.findViewById(R.id.tv_content);
                        ResourcePackageDetailEntity.ResKpDetail kpDetail = kpDetailList.get(i);
                        tv_num.setText((i+1)+"");
                        tv_content.setText(kpDetail.getKpName());
                        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        if (i != kpDetailList.size()-1){
                            p2.bottomMargin = DensityUtil.dip2px(14f);
                        }
                        ll_content.addView(viewChild,p2);
                    }
                }else {
                    // A null or empty knowledge-point list falls back to "暂无", as chapters do.
                    helper.setGone(R.id.tv_content,true);
                    helper.setGone(R.id.ll_content,false);
                    helper.setText(R.id.tv_content,"暂无");
                }
                break;
        }
    }
}
