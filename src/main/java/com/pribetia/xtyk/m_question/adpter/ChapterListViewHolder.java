/*
 * Holds a chapter row's three views, which ButterKnife binds by id in the constructor; the fields
 * are package-private so ChapterListAdapter and the binding class in this package can reach them.
 */
package com.pribetia.xtyk.m_question.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.xtyk.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChapterListViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_chapter_name)
    TextView tvChapterName;
    @BindView(R.id.tv_chapter_index)
    TextView tvNum;
    @BindView(R.id.iv_chapter_delete)
    ImageView ivChapterDelete;

    public ChapterListViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
