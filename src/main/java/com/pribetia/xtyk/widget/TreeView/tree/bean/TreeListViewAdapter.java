/*
 * Turns a flat list of TxtBookChapterBean into a tree of Node and serves it to a ListView. The
 * constructor links beans by id and parent id, lays all nodes out in preorder in mAllNodes, and
 * derives mNodes, the rows shown now, from it. A row click toggles the node and rebuilds mNodes
 * from mAllNodes, so both lists share the same Node objects and mAllNodes keeps its order.
 * Subclasses only build each row's view in getConvertView, and getView adds indentation by level.
 */
package com.pribetia.xtyk.widget.TreeView.tree.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.TreeView.bean.TxtBookChapterBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 树形 ListView 的适配器：把 (id, 父 id) 的扁平列表建成树，点击非叶子节点展开或收起。
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * 全部节点（按树的先序排列）
     */
    protected List<Node> mAllNodes;
    /**
     * 当前显示的节点
     */
    protected List<Node> mNodes;
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    /**
     * @param defaultExpandLevel 默认展开到的层级
     */
    public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Expansion by defaultExpandLevel has to be set before filtering, since visibility is read
        // from the expand flags.
        mAllNodes = buildSortedNodes(datas, defaultExpandLevel);
        mNodes = filterVisibleNodes(mAllNodes);
        // Replaces any item click listener already set on the ListView.
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggling first is fine for the listener: expanding or collapsing only adds or
                // removes rows after the clicked one, which are its descendants in preorder, so
                // position still points at the clicked node.
                expandOrCollapse(position);
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(mNodes.get(position), position);
                }
            }
        });
    }

    /**
     * 点击非叶子节点时展开或收起
     */
    public void expandOrCollapse(int position) {
        Node n = mNodes.get(position);
        // Clicks on leaves change nothing and send no data-set change.
        if (n != null && !n.isLeaf()) {
            n.setExpand(!n.isExpand());
            mNodes = filterVisibleNodes(mAllNodes);
            notifyDataSetChanged();
        }
    }

    private static <T> List<Node> buildSortedNodes(List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        // LinkedHashMap keeps the beans' order for siblings and roots; a duplicate id replaces the
        // node but keeps the first bean's place in that order.
        Map<String, Node> byId = new LinkedHashMap<>();
        for (T data : datas) {
            // Any element that is not a TxtBookChapterBean stops the whole build with
            // IllegalAccessException, which the constructor passes on.
            if (!(data instanceof TxtBookChapterBean)) {
                throw new IllegalAccessException("not a tree node: " + data);
            }
            TxtBookChapterBean bean = (TxtBookChapterBean) data;
            // A later node with the same id replaces the earlier one.
            byId.put(bean.getId(), new Node(bean.getId(), bean.getpId(), bean.getEntity()));
        }
        List<Node> roots = new ArrayList<>();
        for (Node node : byId.values()) {
            // A node becomes a root when its pId is null, names no known id, or names the node
            // itself, so a root marker such as "0" works as long as no bean has that id.
            Node parent = node.getpId() == null ? null : byId.get(node.getpId());
            if (parent != null && parent != node) {
                node.setParent(parent);
                parent.getChildren().add(node);
            } else {
                roots.add(node);
            }
        }
        List<Node> result = new ArrayList<>();
        // Nodes whose parent chain never reaches a root, as with two nodes naming each other, hang
        // under no root and are not added to the result.
        for (Node root : roots) {
            addNode(result, root, defaultExpandLevel, 0);
        }
        return result;
    }

    private static void addNode(List<Node> result, Node node, int defaultExpandLevel, int level) {
        result.add(node);
        // Levels count from 0 at the roots: with defaultExpandLevel 1 only roots are expanded, so
        // roots and their children are shown; with 0 only roots are shown.
        if (defaultExpandLevel >= level + 1) {
            node.setExpand(true);
        }
        for (Node child : node.getChildren()) {
            addNode(result, child, defaultExpandLevel, level + 1);
        }
    }

    private static List<Node> filterVisibleNodes(List<Node> nodes) {
        List<Node> result = new ArrayList<>();
        for (Node node : nodes) {
            // isParentExpand already returns true for roots; any other node is kept only when
            // every ancestor is expanded.
            if (node.isRoot() || node.isParentExpand()) {
                // Icons are recomputed on every filter, so a toggled node shows its new state
                // after the next notifyDataSetChanged.
                node.setIcon(node.isLeaf() ? -1 : (node.isExpand() ? R.drawable.tree_node_expand : R.drawable.tree_node_collapse));
                result.add(node);
            }
        }
        return result;
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change whenever rows above are expanded or collapsed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = mNodes.get(position);
        // The subclass's view is then padded by level, which overwrites any padding it set: a
        // level 2 row starts 60 px in.
        convertView = getConvertView(node, position, convertView, parent);
        // Each level is indented by 30 px.
        convertView.setPadding(node.getLevel() * 30, 3, 3, 3);
        return convertView;
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
