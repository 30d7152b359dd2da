/*
 * Callback that delivers a textbook's chapter tree as a list of chapter beans; there is no failure
 * callback.
 */
package com.pribetia.resourcecenter.view.interface4view;

import com.pribetia.resourcecenter.view.widget.TreeView.bean.TxtBookChapterBean;

import java.util.List;

/**
 * 教材章节树
 */
public interface IGetChapterView {
    void onGetChapter(List<TxtBookChapterBean> chapter);
}
