/*
 * A list adapter for the feedback modules. Each row shows a module name, and the row at
 * chosenPosition has its TextView marked selected so the layout can style it. setChosenPosition
 * does not notify the list, so callers must refresh it themselves.
 */
package com.pribetia.xtyk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.retrofit.FeedbackModuleListEntity;

import java.util.List;

/**
 * 反馈模块列表（弹窗中的 ListView），选中的模块高亮
 */
public class FeedBackAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<FeedbackModuleListEntity.DataBean> list;
    /**
     * Starts at 0, so the first row is marked before any choice; a value outside the list marks no
     * row.
     */
    private int chosenPosition;

    public FeedBackAdapter(Context context, List<FeedbackModuleListEntity.DataBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setChosenPosition(int chosenPosition) {
        this.chosenPosition = chosenPosition;
    }

    @Override
    public int getCount() {
        // The list is the caller's own object, not a copy, so changes appear after a data-set
        // refresh.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_feedback_module, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_feedback_module_name);
        tvName.setText(list.get(position).getModuleName());
        // Set to true or false on every bind, so a recycled row does not keep an old mark.
        tvName.setSelected(position == chosenPosition);
        return convertView;
    }
}
