package com.pribetia.resourcecenter.view.widget.TreeView.bean;

/**
 * 章节（或知识点）树上一个节点的内容：level 0 是教材，其下是各级章节
 */
public class ResTxtBookChapterDateBeanEntity extends com.pribetia.xtyk.bean.ResTxtBookChapterDateBeanEntity {
}
