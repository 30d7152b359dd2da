/*
 * Builds tree-list rows for chapter nodes and highlights one selected node. getConvertView records
 * each node's code against its fresh ViewHolder and its Node in two maps. updateColor and
 * clearColor use those maps to flip Node selection flags and text colors. Both post their work to
 * a Handler, then call notifyDataSetChanged, so getConvertView rebuilds every row and picks the
 * final colors from lastSelectedCode and the node's selected flag.
 */
package com.pribetia.resourcecenter.adapter.middle;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.view.widget.TreeView.tree.bean.Node;
import com.pribetia.resourcecenter.view.widget.TreeView.tree.bean.TreeListViewMiddleAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 树公共类
 */

public class ChapterTreeMiddleAdapter<T> extends TreeListViewMiddleAdapter<T> {

    /**
     * Holds the most recent ViewHolder for each node code; it is overwritten on every bind of that
     * code.
     */
    private Map<String,ViewHolder> map = new HashMap<>();
    /**
     * Maps each code to its Node so the selection methods can set the Node's selected flag.
     */
    private Map<String,Node> isSelectedMap = new HashMap<>();
    /**
     * Code of the node last passed to updateColor or clearColor; null until either runs.
     */
    private String lastSelectedCode;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the adapter, and the
     * posted color work runs there.
     */
    private Handler handler = new Handler();


    public ChapterTreeMiddleAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException
    {
        super(mTree, context, datas, defaultExpandLevel);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        // convertView is never reused: each call inflates a new row and holder, so the holder just
        // stored in map is unique to this bind.
        convertView = mInflater.inflate(R.layout.resourcecenter_item_res_txt_book_chapter,parent,false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.icon = convertView.findViewById(R.id.iv_treeNode_icon);
        viewHolder.label = convertView.findViewById(R.id.tv_tree_node_name);
        convertView.setTag(viewHolder);
        map.put(node.getEntity().getCode(),viewHolder);
        isSelectedMap.put(node.getEntity().getCode(),node);

         //根据当前node的状态来加载不同的icon
        if (node.getIcon() == -1){
            viewHolder.icon.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        }
        if (lastSelectedCode != null){
            // Because map was just updated with this holder, this identity test holds only when
            // this node's code equals lastSelectedCode.
            if (map.get(lastSelectedCode) == viewHolder){
                if (node.isSelected()){
                    //对于当前选中的要改变颜色
                    viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.studentres_color_middle));
                } else {
                    viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_mv1));
                }
            }else {
                viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_mv1));
            }
        }else {
            viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_mv1));
        }
        viewHolder.label.setText(node.getEntity().getTbName());
        return convertView;
    }


    /**
     * Precondition: both this code and lastSelectedCode must already have been bound by
     * getConvertView, since map and isSelectedMap are read without null checks. It unselects the
     * previous node, selects this one, and then rebuilds the rows.
     */
    public void updateColor(final String code){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (lastSelectedCode != null){
                    ViewHolder lastViewHolder = map.get(lastSelectedCode);
                    lastViewHolder.label.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_lv1));
                    //把之前选中的节点选择状态设为false
                    isSelectedMap.get(lastSelectedCode).setSelected(false);
                }
                ViewHolder currentViewHolder = map.get(code);
                currentViewHolder.label.setTextColor(mContext.getResources().getColor(R.color.studentres_color_primary));
                isSelectedMap.get(code).setSelected(true);
                lastSelectedCode = code;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Deselects the previous node and this one, yet still records code as lastSelectedCode; on
     * rebuild the node is not selected, so it gets the normal text color.
     */
    public void clearColor(final String code){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (lastSelectedCode != null){
                    ViewHolder lastViewHolder = map.get(lastSelectedCode);
                    lastViewHolder.label.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_lv1));
                    //把之前选中的节点选择状态设为false
                    isSelectedMap.get(lastSelectedCode).setSelected(false);
                }
                ViewHolder currentViewHolder = map.get(code);
                currentViewHolder.label.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_lv1));
                isSelectedMap.get(code).setSelected(false);
                lastSelectedCode = code;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Caches a row's icon and label so the selection methods can recolor them without
     * findViewById.
     */
    private final class ViewHolder{
        ImageView icon;
        TextView label;
    }



}
