/*
 * Lists evaluation questions, each row with a numbered title and a nested option list. For every
 * bound row it builds a CommentOptionAdapter from the row's options and the question itself. The
 * options are laid out with AutoLineFeedLayoutManager under a top spacing decoration.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.primary.CommentOptionAdapter;
import com.pribetia.livecenter.bean.LiveCommentQuestionEntity;
import com.pribetia.livecenter.common.TopItemDecoration;
import com.pribetia.livecenter.view.activity.primary.AutoLineFeedLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 测评题题型列表 adapter
 */
public class LiveCommentBaseAdapter extends BaseQuickAdapter<LiveCommentQuestionEntity.LiveCommentQuestionDetail, BaseViewHolder> {

    /**
     * 选项布局资源id
     */
    private int layoutResInner;

    public LiveCommentBaseAdapter(int layoutResId, int layoutResInner, @Nullable List<LiveCommentQuestionEntity.LiveCommentQuestionDetail> data) {
        super(layoutResId, data);
        this.layoutResInner = layoutResInner;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCommentQuestionEntity.LiveCommentQuestionDetail item) {
        //题目标题:题型、序号和题干
        boolean flag = TextUtils.equals(item.getQuestionType(), "DANX");
        // Type DANX gives the （单选） (single choice) prefix and any other type gives （多选） (multiple
        // choice). The number is the layout position plus one, so the row at position 0 reads
        // （单选）1. followed by the question content.
        String title = (flag ? "（单选）" : "（多选）") + (helper.getLayoutPosition() + 1) + "." + item.getQuestionContent();
        helper.setText(R.id.tv_head, title);
        //选项列表
        RecyclerView rcvOption = helper.getView(R.id.rcv_option);
        List<LiveCommentQuestionEntity.LiveCommentQuestionOption> questionOptionVos = item.getQuestionOptionVos();
        CommentOptionAdapter commentOptionAdapter = new CommentOptionAdapter(layoutResInner, questionOptionVos, item);
        // A new manager and adapter are created on each bind, and auto-measure lets the nested
        // list size itself to its options.
        AutoLineFeedLayoutManager autoLineFeedLayoutManager = new AutoLineFeedLayoutManager();
        autoLineFeedLayoutManager.setAutoMeasureEnabled(true);
        // A recycled row keeps its decorations, so adding one on every bind would stack the top
        // spacing; the count check adds it only once.
        if (rcvOption.getItemDecorationCount() == 0) {
            rcvOption.addItemDecoration(new TopItemDecoration(mContext.getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_important2)));
        }
        rcvOption.setLayoutManager(autoLineFeedLayoutManager);
        rcvOption.setAdapter(commentOptionAdapter);


    }
}
