/*
 * Holds one row of a resource's intro: a title plus either plain text or a list of linked
 * chapters. The kind of row is fixed by type at construction and read back only through getters.
 */
package com.pribetia.resourcecenter.bean;

import java.util.List;

/**
 * 简介中的一行：type 0 是文字，1 是章节列表，2 是知识点列表
 */
public class BasicInfoEntity {
    private String title;
    private String content;
    private List<ResourcePackageDetailEntity.ResTbcDetail> resTbcDetailList;
    private List<ResourcePackageDetailEntity.ResKpDetail> kpDetailList;
    private int type;

    /**
     * Text row: the chapter list stays null, so readers should branch on type before calling
     * getResTbcDetailList.
     */
    public BasicInfoEntity(String title, String content, int type) {
        this.title = title;
        this.content = content;
        this.type = type;
    }

    /**
     * List row: content stays null here, the reverse of the text constructor.
     */
    public BasicInfoEntity(String title, List<ResourcePackageDetailEntity.ResTbcDetail> resTbcDetailList, int type) {
        this.title = title;
        this.resTbcDetailList = resTbcDetailList;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<ResourcePackageDetailEntity.ResTbcDetail> getResTbcDetailList() {
        return resTbcDetailList;
    }

    public List<ResourcePackageDetailEntity.ResKpDetail> getKpDetailList() {
        return kpDetailList;
    }

    public int getType() {
        return type;
    }
}
