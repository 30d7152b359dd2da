/*
 * Builds the option lists for the resource centre's dropdown filters. Each DropdownItemObject gets
 * display text, a position index and the value that is handed to the filter config. The fixed
 * lists are spelled out here. The grade, subject and second-level type lists are built from server
 * entities and indexed by their position in the list. A new list is built on every call.
 */
package com.pribetia.resourcecenter.common;

import com.pribetia.resourcecenter.bean.CommonFilterEntity;
import com.pribetia.resourcecenter.bean.ResTypeL2Entity;

import java.util.ArrayList;
import java.util.List;

import fj.dropdownmenu.lib.pojo.DropdownItemObject;

/**
 * 资源中心下拉菜单的选项：文字、序号和选中后交给筛选条件的值
 */
public class DropdownMenuHelper {

    /**
     * 课程类型（二级资源类型）
     */
    public static List<DropdownItemObject> getCourseSortType() {
        List<DropdownItemObject> list = new ArrayList<>();
        list.add(new DropdownItemObject("全部", 0, ""));
        list.add(new DropdownItemObject("微课", 1, "1030"));
        list.add(new DropdownItemObject("录像课", 2, "1040"));
        return list;
    }

    /**
     * Grade and subject entries both go through toItems, so their index is the list position and
     * their value is the entity code.
     */
    public static List<DropdownItemObject> getGradeSortType(List<CommonFilterEntity> gradeList) {
        return toItems(gradeList);
    }

    public static List<DropdownItemObject> getSubjectSortType(List<CommonFilterEntity> subjectList) {
        return toItems(subjectList);
    }

    /**
     * 我的资源的范围（筛选条件的 type）
     */
    public static List<DropdownItemObject> getMyResourceFromRange() {
        List<DropdownItemObject> list = new ArrayList<>();
        list.add(new DropdownItemObject("我收藏的", 0, "1"));
        list.add(new DropdownItemObject("我创建的", 1, "3"));
        return list;
    }

    /**
     * 排序方式（筛选条件的 sortType）
     */
    public static List<DropdownItemObject> getResourceSortType() {
        List<DropdownItemObject> list = new ArrayList<>();
        list.add(new DropdownItemObject("最热", 0, "20"));
        list.add(new DropdownItemObject("最新", 1, "10"));
        return list;
    }

    /**
     * 一级资源类型：id 是类型编码，二级类型按它归到左边的一行
     */
    public static List<DropdownItemObject> getResTypeL1List() {
        List<DropdownItemObject> list = new ArrayList<>();
        // Unlike the other fixed lists, the second argument here is the type code itself (10, 20,
        // 30, 85) rather than a running index, so second-level items can be matched to it.
        list.add(new DropdownItemObject("视频", 10, "10"));
        list.add(new DropdownItemObject("文档", 20, "20"));
        list.add(new DropdownItemObject("试题", 30, "30"));
        list.add(new DropdownItemObject("资源包", 85, "85"));
        return list;
    }

    public static List<DropdownItemObject> getResTypeL2List(List<ResTypeL2Entity.ResTypeL2> resTypeL2List) {
        List<DropdownItemObject> list = new ArrayList<>();
        for (int i = 0; i < resTypeL2List.size(); i++) {
            ResTypeL2Entity.ResTypeL2 resTypeL2 = resTypeL2List.get(i);
            // Second-level items take a fourth argument, their first-level type, which ties each
            // one to a row of getResTypeL1List. The index counts across the whole list and does
            // not restart for each first-level type.
            list.add(new DropdownItemObject(resTypeL2.getName(), i, resTypeL2.getCode(), resTypeL2.getResTypeL1()));
        }
        return list;
    }

    /**
     * An empty input gives an empty list; a null list would throw on size().
     */
    private static List<DropdownItemObject> toItems(List<CommonFilterEntity> filterList) {
        List<DropdownItemObject> list = new ArrayList<>();
        for (int i = 0; i < filterList.size(); i++) {
            list.add(new DropdownItemObject(filterList.get(i).getName(), i, filterList.get(i).getCode()));
        }
        return list;
    }
}
