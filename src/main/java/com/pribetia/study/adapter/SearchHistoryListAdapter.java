/*
 * Shows search-history strings as one text row per entry in an AdapterView. The list given to the
 * constructor or to onDataChanged is kept by reference and read by getCount, getItem and getView,
 * so it must not be null. onDataChanged swaps the list and asks the view to redraw. getView reuses
 * a recycled row when one is offered, taking its TextView from the tag stored when the row was
 * first inflated.
 */
package com.pribetia.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribetia.study.R;

import java.util.List;

public class SearchHistoryListAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mHistoryList;
    private LayoutInflater mLayoutInflater;


    public SearchHistoryListAdapter(Context mContext, List<String> mHistoryList) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mHistoryList = mHistoryList;
    }

    public void onDataChanged(List<String> historyList) {
        // The new list replaces the old reference and is not copied, so later changes to it show
        // after the next notify.
        mHistoryList = historyList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mHistoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String history = mHistoryList.get(position);
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            // Inflating with a null parent means the layout parameters on the item's root element
            // are not applied.
            convertView = mLayoutInflater.inflate(R.layout.study_search_history_list_item, null);
            holder.tvHistory = (TextView) convertView.findViewById(R.id.tv_search_history_item);
            holder.tvHistory.setText(history);
            // The tag keeps the holder, so reused rows skip findViewById.
            convertView.setTag(holder);
        } else {
            ViewHolder mHolder = (ViewHolder) convertView.getTag();
            mHolder.tvHistory.setText(history);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvHistory;
    }
}
