/*
 * Turns a flat list of TxtBookChapterBean rows into Nodes, links each to the node whose id equals
 * its pId, and lays them out depth-first in allNodes. visibleNodes is the subset whose ancestors
 * are all expanded; it is rebuilt after each toggle, and getCount, getItem and getView read only
 * it. The constructor sets the ListView's item-click listener, replacing any set before.
 * Subclasses draw each row through getConvertView.
 */
package com.pribetia.resourcecenter.view.widget.TreeView.tree.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.view.widget.TreeView.bean.TxtBookChapterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形 ListView 的适配器：datas（TxtBookChapterBean）按 id 和父 id 连成树，层级小于
 * defaultExpandLevel 的节点一开始展开。点一行先展开或收起它，再通知 OnTreeNodeClickListener。
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * 全部节点，按树的先序排列
     */
    private List<Node> allNodes = new ArrayList<>();
    /**
     * 当前显示的节点
     */
    private List<Node> visibleNodes = new ArrayList<>();
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }

    public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        List<Node> nodes = new ArrayList<>();
        for (T data : datas) {
            // Every item must be a TxtBookChapterBean; anything else throws ClassCastException
            // here.
            TxtBookChapterBean bean = (TxtBookChapterBean) data;
            nodes.add(new Node(bean.getId(), bean.getpId(), bean.getEntity()));
        }
        for (Node child : nodes) {
            for (Node parent : nodes) {
                // Quadratic search in which the first other node in list order with that id wins.
                // A null or unmatched pId leaves the child a root, and parent != child keeps a
                // node from naming itself.
                if (parent != child && parent.getId() != null && parent.getId().equals(child.getpId())) {
                    parent.getChildren().add(child);
                    child.setParent(parent);
                    break;
                }
            }
        }
        // Roots go in data order, each followed by its subtree; a node whose parent chain never
        // reaches a root is left out of allNodes.
        for (Node node : nodes) {
            if (node.getParent() == null) {
                addWithChildren(node, defaultExpandLevel);
            }
        }
        refreshVisibleNodes();
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked node keeps this position after the toggle, since only its
                // descendants, which follow it, appear or vanish; the listener already sees the
                // new expand flag.
                Node node = visibleNodes.get(position);
                expandOrCollapse(node);
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(node, position);
                }
            }
        });
    }

    private void addWithChildren(Node node, int defaultExpandLevel) {
        // With defaultExpandLevel 1 only the level-0 roots start expanded, so roots and their
        // direct children show; 0 shows roots only.
        node.setExpand(node.getLevel() < defaultExpandLevel);
        allNodes.add(node);
        for (Node child : node.getChildren()) {
            addWithChildren(child, defaultExpandLevel);
        }
    }

    private void expandOrCollapse(Node node) {
        if (!node.isLeaf()) {
            // Only this node's flag flips; descendants keep theirs, so reopening restores their
            // earlier expansion. Leaves change nothing.
            node.setExpand(!node.isExpand());
            refreshVisibleNodes();
            notifyDataSetChanged();
        }
    }

    private void refreshVisibleNodes() {
        visibleNodes.clear();
        for (Node node : allNodes) {
            // Set on every node, hidden ones too: expanded gets tree_ex, collapsed gets tree_ec,
            // and leaves get -1.
            node.setIcon(node.isLeaf() ? -1 : node.isExpand() ? R.drawable.resourcecenter_tree_ex : R.drawable.resourcecenter_tree_ec);
            if (node.isVisible()) {
                visibleNodes.add(node);
            }
        }
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = visibleNodes.get(position);
        // The left padding is overwritten on every bind, so a recycled row loses its old
        // indentation; level 2 gives 60 px.
        convertView = getConvertView(node, position, convertView, parent);
        // 按层级缩进
        convertView.setPadding(node.getLevel() * 30, convertView.getPaddingTop(),
                convertView.getPaddingRight(), convertView.getPaddingBottom());
        return convertView;
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
