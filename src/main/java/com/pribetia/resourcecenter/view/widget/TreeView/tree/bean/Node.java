/*
 * Links nodes both ways, parent and children, and TreeListViewAdapter fills in both links. Level
 * and visibility are never stored: each call walks up the parent chain, so they follow any change
 * to an expand flag at once. icon and selected are plain fields set from outside.
 */
package com.pribetia.resourcecenter.view.widget.TreeView.tree.bean;

import com.pribetia.resourcecenter.view.widget.TreeView.bean.ResTxtBookChapterDateBeanEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的节点：父子关系、展开和选中状态，以及行前显示的图标（-1 为不显示）
 */
public class Node {
    private String id;
    private String pId;
    private ResTxtBookChapterDateBeanEntity entity;
    private Node parent;
    /**
     * Returned as the live list, so the adapter adds children to it directly.
     */
    private List<Node> children = new ArrayList<>();
    private boolean expand;
    private boolean selected;
    private int icon = -1;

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

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    /**
     * 树上的层级：根节点为 0
     */
    public int getLevel() {
        // For a book root with a unit and a lesson below it, the lesson gives 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * 父节点都展开时才显示
     */
    public boolean isVisible() {
        // && binds before ||, so a node shows when it is a root, or when its parent is expanded
        // and visible itself, all the way up.
        return parent == null || parent.isExpand() && parent.isVisible();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
