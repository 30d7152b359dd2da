/*
 * Both methods follow one pattern: walk the source list in order, append one DropdownItemObject
 * per entry with its label, position and code, and track the position whose code equals the
 * requested one.
 */
package com.pribetia.livecenter.common;

import com.pribetia.livecenter.bean.GradeEntity;
import com.pribetia.livecenter.bean.YearTermEntity;

import java.util.ArrayList;
import java.util.List;

import fj.dropdownmenu.lib.pojo.DropdownItemObject;

/**
 * Fills the rows of the term and grade dropdowns and returns the row of the given code, or 0.
 */
public class DropdownMenuHelper {

    /**
     * Appends to items without clearing it, so rows from an earlier call remain, and the stored
     * positions are indexes into list, not into items.
     */
    public static int getYearTermList(ArrayList<DropdownItemObject> items, List<YearTermEntity.YearTermEntityDetail> list, String code) {
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            YearTermEntity.YearTermEntityDetail detail = list.get(i);
            items.add(new DropdownItemObject(detail.getYearTermName(), i, detail.getCode()));
            // A null entry code is skipped, and a null requested code never matches, so the result
            // stays 0, just as when nothing matches. Example: codes A, B, A with code A returns 2,
            // the last match.
            if (detail.getCode() != null && detail.getCode().equals(code)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Same scheme as getYearTermList, applied to grade entries, with getName as the row label.
     */
    public static int getGradeList(ArrayList<DropdownItemObject> items, List<GradeEntity.GradeEntityDetail> list, String code) {
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            GradeEntity.GradeEntityDetail detail = list.get(i);
            items.add(new DropdownItemObject(detail.getName(), i, detail.getCode()));
            if (detail.getCode() != null && detail.getCode().equals(code)) {
                index = i;
            }
        }
        return index;
    }
}
