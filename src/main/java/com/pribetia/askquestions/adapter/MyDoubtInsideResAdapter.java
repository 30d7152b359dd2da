/*
 * Lets the attachments of my questions go through LiveInsideResAdapter. Both lists are copied into
 * new lists of the parent attachment type, which is possible because each my-question attachment
 * class extends that type.
 */
package com.pribetia.askquestions.adapter;

import com.pribetia.askquestions.entity.bean.LiveDoubtListEntity;
import com.pribetia.askquestions.entity.bean.MyQuestionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The attachments of one of my questions, shown as LiveInsideResAdapter shows them.
 */
public class MyDoubtInsideResAdapter extends LiveInsideResAdapter {

    public MyDoubtInsideResAdapter(List<MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean> data,
                                   List<MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean> dataAll, int corners) {
        // The copies are cut off from the caller's lists, so later changes to those lists don't
        // reach the adapter. A null list throws NullPointerException here.
        super(new ArrayList<LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean>(data),
                new ArrayList<LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean>(dataAll), corners);
    }
}
