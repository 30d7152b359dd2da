/*
 * Lists a comment question's options and keeps their checked state on the option entities
 * themselves. convert renders that state as the text view's selected state. A tap goes through the
 * item-click listener into toggle, which flips the state and rebinds every row.
 */
package com.pribetia.livecenter.adapter.primary;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveCommentQuestionEntity;

import java.util.List;

/**
 * The options of one comment question. Tapping an option checks or unchecks it; a single-choice
 * question ("DANX") keeps only the tapped option checked.
 */
public class CommentOptionAdapter extends BaseQuickAdapter<LiveCommentQuestionEntity.LiveCommentQuestionOption, BaseViewHolder> {
    private final LiveCommentQuestionEntity.LiveCommentQuestionDetail question;

    public CommentOptionAdapter(int layoutResId, @Nullable List<LiveCommentQuestionEntity.LiveCommentQuestionOption> data,
                                LiveCommentQuestionEntity.LiveCommentQuestionDetail question) {
        super(layoutResId, data);
        this.question = question;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toggle(position);
            }
        });
    }

    void toggle(int position) {
        LiveCommentQuestionEntity.LiveCommentQuestionOption option = mData.get(position);
        // The new state is worked out from the option's own flag before any clearing, because the
        // clearing loop also resets this option.
        boolean checked = !option.isChecked();
        // TextUtils.equals treats a null type as unequal, so such a question behaves as
        // multi-choice. With A checked on a DANX question, tapping B clears all options and then
        // checks B. Tapping B again only unchecks it, so a single-choice question can be left with
        // none checked.
        if (checked && TextUtils.equals(question.getQuestionType(), "DANX")) {
            for (LiveCommentQuestionEntity.LiveCommentQuestionOption other : mData) {
                other.setChecked(false);
            }
        }
        option.setChecked(checked);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCommentQuestionEntity.LiveCommentQuestionOption item) {
        helper.setText(R.id.tv_option, item.getOptionContent());
        helper.getView(R.id.tv_option).setSelected(item.isChecked());
    }
}
