/*
 * Renders a list of task categories in which one position is highlighted. The row whose adapter
 * position equals checkedPosition gets the checked colour resource and a visible indicator. Every
 * other row gets the normal colour with the indicator hidden. setCheckedPosition moves the
 * highlight and rebinds all rows.
 */
package com.pribetia.xtyk.m_index.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_index.bean.TaskClassifyEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TaskClassifyAdapter extends BaseQuickAdapter<TaskClassifyEntity, BaseViewHolder> {

   /**
    * Starts at 0, so the first row is highlighted before any selection is made.
    */
   private int checkedPosition = 0;
    public TaskClassifyAdapter(int layoutResId, @Nullable List<TaskClassifyEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskClassifyEntity item) {
        //如果标题为空，则显示“  ”
        if(item == null || TextUtils.isEmpty(item.getTitle())){
            helper.setText(R.id.tv_task_classify_title, "  ");
        }else{
            helper.setText(R.id.tv_task_classify_title, item.getTitle());
        }
        // Both branches set the colour and the indicator, so a recycled row never keeps a previous
        // row's highlight.
        if(helper.getAdapterPosition() == checkedPosition){
            helper.setTextColor(R.id.tv_task_classify_title, helper.getView(R.id.tv_task_classify_title).getContext().getResources().getColor(R.color.txt_color_20B928));
            helper.setVisible(R.id.indicator_task_classify, true);
        }else{
            helper.setTextColor(R.id.tv_task_classify_title, helper.getView(R.id.tv_task_classify_title).getContext().getResources().getColor(R.color.color_333333_document_1));
            helper.setVisible(R.id.indicator_task_classify, false);
        }
    }

    public void setCheckedPosition(int position){
        checkedPosition = position;
        // notifyDataSetChanged rebinds every row, so both the old and the new checked row are
        // redrawn.
        notifyDataSetChanged();
    }

}
