/*
 * Supplies grade-and-term rows whose views are placed as children of a LinearLayout in a popup. A
 * tap on a row reports its grade code, term code and position to IWrongHomeworkView; the row
 * highlight is set by selectGrade, which marks only the child at the given index as selected. The
 * index is stored even before the layout is known, and setGradeList applies it when the layout
 * arrives, so the two can be called in either order.
 */
package com.pribetia.xtyk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.GradeInfoEntity;
import com.pribetia.xtyk.view.interface4view.IWrongHomeworkView;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题本的年级学期下拉列表；行放在弹窗的 LinearLayout 中，选中的一行高亮
 */
public class GradeListAdapter extends BaseAdapter {
    private final Context context;
    private final IWrongHomeworkView view;
    private List<GradeInfoEntity> list;
    private LinearLayout gradeList;
    /**
     * Defaults to 0, so the first row is highlighted when setGradeList runs before any selectGrade
     * call.
     */
    private int selectedPosition;

    public GradeListAdapter(ArrayList<GradeInfoEntity> list, Context context, IWrongHomeworkView view) {
        this.list = list;
        this.context = context;
        this.view = view;
    }

    public void onDataChanged(List<GradeInfoEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setGradeList(LinearLayout gradeList) {
        this.gradeList = gradeList;
        selectGrade(selectedPosition);
    }

    public void selectGrade(int position) {
        selectedPosition = position;
        // Without a layout only the index is kept, and setGradeList replays it later. A position
        // at or beyond the child count leaves every child unselected.
        if (gradeList == null) return;
        for (int i = 0; i < gradeList.getChildCount(); i++) {
            gradeList.getChildAt(i).setSelected(i == position);
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grade, parent, false);
        }
        final GradeInfoEntity entity = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_grade_name)).setText(entity.getGradeTermName());
        // Set again on every getView because a recycled convertView would otherwise report the
        // entity it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.selectGrade(entity.getGradeCode(), entity.getTermCode(), position);
            }
        });
        return convertView;
    }
}
