/*
 * Supplies subject-name rows for the wrong-question book to an AdapterView, reusing convertView
 * when one is passed in. onDataChanged replaces the held list and asks the view to redraw. Item
 * ids are just positions, so an id names a row slot, not a subject.
 */
package com.pribetia.xtyk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.retrofit.WrongHomeworkListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题本的学科列表
 */
public class WrongHomeworkListAdapter extends BaseAdapter {
    private final Context context;
    private List<WrongHomeworkListEntity.DataBean> list;

    public WrongHomeworkListAdapter(ArrayList<WrongHomeworkListEntity.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * The new list replaces the held one by reference; a null list fails at the next getCount.
     */
    public void onDataChanged(List<WrongHomeworkListEntity.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        // Only a null convertView is inflated; a recycled one is reused and only its text is
        // reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wrong_homework_subject, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_subject_name)).setText(list.get(position).getSubjectName());
        return convertView;
    }
}
