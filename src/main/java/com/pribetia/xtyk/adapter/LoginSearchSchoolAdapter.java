/*
 * Lists school search results in an AdapterView, showing each result's organisation name.
 * onDataChanged swaps in a new result list and redraws the rows. getView reuses a recycled row
 * when one is offered and keeps that row's TextView in a ViewHolder stored as the view's tag, so
 * each row looks the view up only once.
 */
package com.pribetia.xtyk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.retrofit.LoginSearchSchoolEntity;

import java.util.ArrayList;

public class LoginSearchSchoolAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced wholesale by onDataChanged and never modified in place.
     */
    private ArrayList<LoginSearchSchoolEntity.DataBean> list;
    private LayoutInflater mInflater;

    public LoginSearchSchoolAdapter(Context context, ArrayList<LoginSearchSchoolEntity.DataBean> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    public void onDataChanged(ArrayList<LoginSearchSchoolEntity.DataBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row ID, so IDs are not stable across data changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LoginSearchSchoolEntity.DataBean dataBean = list.get(i);
        // A row is inflated and given its holder only when no recycled view is passed in.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_search_school, null);
            ViewHolder holder = new ViewHolder();
            holder.tvSchoolName = (TextView) view.findViewById(R.id.tv_school_name);
            view.setTag(holder);
        }

        // Recycled rows arrive here with the holder set when they were first inflated.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tvSchoolName.setText(dataBean.getOrgName());
        return view;
    }

    class ViewHolder {
        TextView tvSchoolName;
    }
}
