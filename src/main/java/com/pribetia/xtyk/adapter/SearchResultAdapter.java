/*
 * Binds search results held as plain Objects; the row layout is chosen by the caller and
 * searchType decides how a row is filled. Only question-and-answer searches whose item is a
 * QADetailBean are filled here, with question text, subject name and answer count; for any other
 * search type or item the row is left as inflated.
 */
package com.pribetia.xtyk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.view.activity.SearchActivity;

import java.util.List;

/**
 * 搜索结果，行布局由调用页给出；问答搜索显示问题内容、学科和回答数
 */
public class SearchResultAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private final int searchType;

    public SearchResultAdapter(int layoutResId, List<Object> data, int searchType) {
        super(layoutResId, data);
        this.searchType = searchType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (searchType == SearchActivity.QA && item instanceof QADetailBean) {
            QADetailBean bean = (QADetailBean) item;
            helper.setText(R.id.tv_qa_content, bean.getQuestionContent());
            helper.setText(R.id.tv_subject, bean.getSubjectName());
            // A null answer count is shown as 0 before the answer suffix, and any other value is
            // shown as given.
            helper.setText(R.id.tv_answer_num, (bean.getAnswerNum() == null ? "0" : bean.getAnswerNum()) + " 回答");
        }
    }
}
