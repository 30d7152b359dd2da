/*
 * Carries one chapter's id, its parent's id and its content into TreeListViewAdapter, which turns
 * every such bean into a Node and links nodes whose pId matches another bean's id.
 */
package com.pribetia.xtyk.widget.TreeView.bean;

import com.pribetia.xtyk.bean.ResTxtBookChapterDateBeanEntity;

/**
 * 章节树的一个节点：自身编码、父节点编码（根节点为 "0"）和章节内容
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
