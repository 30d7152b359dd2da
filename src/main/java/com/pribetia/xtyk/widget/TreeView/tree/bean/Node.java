/*
 * Holds one tree entry: its ids and chapter content, plus the parent link, child list and expand
 * and select flags that TreeListViewAdapter fills in while it links nodes. Level and visibility
 * are not stored but worked out on each call by walking up the parent chain, so they follow any
 * change of expansion at once.
 */
package com.pribetia.xtyk.widget.TreeView.tree.bean;

import com.pribetia.xtyk.bean.ResTxtBookChapterDateBeanEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表的节点
 */
public class Node {
    private String id;
    private String pId;
    private ResTxtBookChapterDateBeanEntity entity;
    /**
     * -1 is also the value the adapter sets for leaves, which get no expand or collapse icon.
     */
    private int icon = -1;
    private boolean isExpand;
    private boolean isSelected;
    private Node parent;
    private List<Node> children = new ArrayList<>();

    public Node(String id, String pId, ResTxtBookChapterDateBeanEntity entity) {
        this.id = id;
        this.pId = pId;
        this.entity = entity;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public ResTxtBookChapterDateBeanEntity getEntity() {
        return entity;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * 收起时一并收起所有子节点
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        // Collapsing goes down the whole subtree, so opening this node again shows only its direct
        // children, all closed.
        if (!isExpand) {
            for (Node node : children) {
                node.setExpand(false);
            }
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * 层级：根节点为 0
     */
    public int getLevel() {
        // Counts parent links on each call: a child of a root's child is at level 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /**
     * 所有上级节点都已展开时才显示
     */
    public boolean isParentExpand() {
        // A root always counts as visible; a grandchild needs both its parent and that parent's
        // parent expanded.
        return parent == null || (parent.isExpand() && parent.isParentExpand());
    }
}
