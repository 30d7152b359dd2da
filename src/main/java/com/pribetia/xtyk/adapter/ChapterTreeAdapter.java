/*
 * Draws chapter nodes of a tree list and highlights the chosen chapter in the primary colour.
 * getConvertView builds each row and records its holder and node under the node's code.
 * updateColor and clearColor look rows up by that code, change the nodes' selected flags and call
 * notifyDataSetChanged, so the rows are drawn again. lastSelectedCode is the state all three
 * share.
 */
package com.pribetia.xtyk.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.TreeView.tree.bean.Node;
import com.pribetia.xtyk.widget.TreeView.tree.bean.TreeListViewAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChapterTreeAdapter<T> extends TreeListViewAdapter<T> {
    /**
     * Holder of the latest drawn row for each node code. It is filled only in getConvertView, so
     * updateColor and clearColor need a code whose row has already been drawn.
     */
    private Map<String, ViewHolder> map = new HashMap<>();
    private Map<String, Node> isSelectedMap = new HashMap<>();
    /**
     * Code last passed to updateColor or clearColor; null until either has run.
     */
    private String lastSelectedCode;
    /**
     * Created with the looper of the thread that builds the adapter, so the posted runnables run
     * on that thread.
     */
    private Handler handler = new Handler();

    public ChapterTreeAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so each holder belongs to one node only.
        convertView = mInflater.inflate(R.layout.item_txt_book_chapter, parent, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_treeNode_icon);
        viewHolder.label = (TextView) convertView.findViewById(R.id.tv_tree_node_name);
        convertView.setTag(viewHolder);
        map.put(node.getEntity().getCode(), viewHolder);
        isSelectedMap.put(node.getEntity().getCode(), node);
        // An icon of -1 means no icon; INVISIBLE keeps its space so the labels stay aligned.
        if (node.getIcon() == -1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(
                    node.getIcon());
        }
        // The row gets the primary colour only when its code equals lastSelectedCode and its node
        // is still flagged selected.
        if (lastSelectedCode != null) {
            if (map.get(lastSelectedCode) == viewHolder) {
                if (node.isSelected()) {
                    viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.studentres_color_primary));
                } else {
                    viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_lv1));
                }
            } else {
                viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_lv1));
            }
        } else {
            viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_lv1));
        }
        viewHolder.label.setText(node.getEntity().getTbName());
        return convertView;
    }

    public void updateColor(final String code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The previous row is cleared before the new one is set, so when code equals
                // lastSelectedCode the row ends up selected.
                if (lastSelectedCode != null) {
                    map.get(lastSelectedCode).label.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_lv1));
                    isSelectedMap.get(lastSelectedCode).setSelected(false);
                }
                map.get(code).label.setTextColor(mContext.getResources().getColor(R.color.studentres_color_primary));
                isSelectedMap.get(code).setSelected(true);
                lastSelectedCode = code;
                // Redraws the rows so getConvertView reapplies the colours from the flags.
                notifyDataSetChanged();
            }
        });
    }

    public void clearColor(final String code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (lastSelectedCode != null) {
                    map.get(lastSelectedCode).label.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_lv1));
                    isSelectedMap.get(lastSelectedCode).setSelected(false);
                }
                map.get(code).label.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_lv1));
                isSelectedMap.get(code).setSelected(false);
                // The cleared code stays recorded; because its flag is now false, getConvertView
                // draws it in the plain colour.
                lastSelectedCode = code;
                notifyDataSetChanged();
            }
        });
    }

    private final class ViewHolder {
        ImageView icon;
        TextView label;
    }
}
