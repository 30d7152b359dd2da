/*
 * Builds a fresh filter list on each call, each row a label paired with the code sent as the
 * filter value. The two fixed lists use codes "0", "1" and "2", while the subject list takes its
 * names and codes from the subjects the server returned.
 */
package com.pribetia.livecenter.common;

import android.content.Context;

import com.pribetia.livecenter.bean.CommonFilterEntity;
import com.pribetia.livecenter.bean.SubjectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter rows of the my-record screens. The first row of each is "全部", the reset value.
 */
public class MyLiveRecordHelper {

    public static List<CommonFilterEntity> getLiveRecordStatus() {
        List<CommonFilterEntity> list = new ArrayList<>();
        list.add(new CommonFilterEntity("全部", "0"));
        list.add(new CommonFilterEntity("未观看", "1"));
        list.add(new CommonFilterEntity("已观看", "2"));
        return list;
    }

    public static List<CommonFilterEntity> getLiveRecordRange() {
        List<CommonFilterEntity> list = new ArrayList<>();
        list.add(new CommonFilterEntity("全部", "0"));
        list.add(new CommonFilterEntity("我的直播", "1"));
        list.add(new CommonFilterEntity("名校直播", "2"));
        return list;
    }

    /**
     * The reset row here has code "" rather than "0". A null subject list yields only that row,
     * and subjects keep the order they arrive in.
     */
    public static List<CommonFilterEntity> getLiveSubject(Context context, List<SubjectEntity.DataBean> subjects) {
        List<CommonFilterEntity> list = new ArrayList<>();
        list.add(new CommonFilterEntity("全部", ""));
        if (subjects != null) {
            for (SubjectEntity.DataBean subject : subjects) {
                list.add(new CommonFilterEntity(subject.getName(), subject.getCode()));
            }
        }
        return list;
    }
}
