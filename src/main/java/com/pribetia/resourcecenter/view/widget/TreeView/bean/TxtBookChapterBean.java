/*
 * Immutable input row that TreeListViewAdapter casts each data item to and copies into a Node; a
 * pId that matches no other id makes that Node a root.
 */
package com.pribetia.resourcecenter.view.widget.TreeView.bean;

/**
 * 树的一个节点：自己的 id、父节点的 id（根节点为 "0"）和内容
 */
public class TxtBookChapterBean {
    private String id;
    private String pId;
    private ResTxtBookChapterDateBeanEntity entity;

    public TxtBookChapterBean(String id, String pId, ResTxtBookChapterDateBeanEntity entity) {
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
}
