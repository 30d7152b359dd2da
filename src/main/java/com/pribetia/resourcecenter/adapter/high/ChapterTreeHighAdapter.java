/*
 * Renders a chapter tree in a ListView and tracks one highlighted chapter by its entity code.
 * getConvertView stores each bound node's view holder and node under that code. It uses the
 * highlight colour only when the node's code is lastSelectedCode and the node is flagged selected.
 * updateColor and clearColor run later on the handler's thread: they recolour labels through the
 * maps, move the selected flag, record the code and call notifyDataSetChanged, so every row is
 * rebuilt by the same rule. A code must already have been bound through getConvertView before
 * either method runs, because both look it up in the maps.
 */
package com.pribetia.resourcecenter.adapter.high;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.view.widget.TreeView.tree.bean.Node;
import com.pribetia.resourcecenter.view.widget.TreeView.tree.bean.TreeListViewAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资源包章节适配器
 *
 */
public class ChapterTreeHighAdapter<T> extends TreeListViewAdapter<T> {

    //每个Item持有的数据
    private Map<String, ViewHolder> map = new HashMap<>();
    /**
     * Node per entity code, filled alongside map so the selection flag can be changed by code; a
     * later bind with the same code replaces the earlier entry.
     */
    private Map<String, Node> isSelectedMap = new HashMap<>();
    /**
     * Code most recently passed to updateColor or clearColor; while it is null, every label gets
     * the default colour.
     */
    private String lastSelectedCode;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * adapter.
     */
    private Handler handler = new Handler();

    public ChapterTreeHighAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each bind makes a
        // fresh holder that replaces the previous one in map.
        View inflate = mInflater.inflate(R.layout.resourcecenter_item_res_txt_book_chapter, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.icon = (ImageView) inflate.findViewById(R.id.iv_treeNode_icon);
        holder.label = (TextView) inflate.findViewById(R.id.tv_tree_node_name);
        inflate.setTag(holder);
        map.put(node.getEntity().getCode(), holder);
        isSelectedMap.put(node.getEntity().getCode(), node);
        // An icon of -1 means no icon; INVISIBLE rather than GONE keeps the icon's space, so
        // labels line up.
        if (node.getIcon() == -1) {
            holder.icon.setVisibility(View.INVISIBLE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(node.getIcon());
        }
        if (lastSelectedCode != null) {
            // The holder was just stored under this node's code, so this is true only when this
            // node's code equals lastSelectedCode.
            if (map.get(lastSelectedCode) == holder) {
                if (node.isSelected()) {
                    holder.label.setTextColor(mContext.getResources().getColor(R.color.studentres_color_high));
                } else {
                    holder.label.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_hv1));
                }
            } else {
                holder.label.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_hv1));
            }
        } else {
            holder.label.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_hv1));
        }
        holder.label.setText(node.getEntity().getTbName());
        return inflate;
    }

    //更新显示颜色
    public void updateColor(final String code) {
        // Posting defers the change until after the current call returns, on the handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The previous label and flag are reset first, so at most one node ends up
                // selected; if code equals the previous one, it is reset and then selected again.
                if (lastSelectedCode != null) {
                    map.get(lastSelectedCode).label.
                            setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_hv1));
                    //将上一次选中的取消选中
                    isSelectedMap.get(lastSelectedCode).setSelected(false);
                }
                map.get(code).label.setTextColor(mContext.getResources().getColor(R.color.studentres_color_high));
                //设置为点击选中
                isSelectedMap.get(code).setSelected(true);
                lastSelectedCode = code;
                //刷新树结构
                notifyDataSetChanged();
            }
        });
    }

    //清除显示颜色
    public void clearColor(final String code) {
        // Unlike updateColor, the given node is left unselected, yet its code still becomes
        // lastSelectedCode; the rebuild shows it in the default colour because its node is not
        // flagged selected.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (lastSelectedCode != null) {
                    //将上一次选中的去除颜色
                    map.get(lastSelectedCode).label.
                            setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_hv1));
                    //将上一次选中的取消选中
                    isSelectedMap.get(lastSelectedCode).setSelected(false);
                }
                //当前节点也换成默认颜色
                map.get(code).label
                        .setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_hv1));
                //当前节点保持非选中状态
                isSelectedMap.get(code).setSelected(false);
                lastSelectedCode = code;
                //刷新树结构
                notifyDataSetChanged();
            }
        });
    }


    /**
     * Holds a row's icon and label so the colour methods can reach a label by code without
     * searching the ListView.
     */
    private final class ViewHolder {
        ImageView icon;
        TextView label;
    }
}
