/*
 * Fills notice-message rows with the notice text, a send time formatted by DateUtils, and an
 * unread dot.
 */
package com.pribetia.xtyk.m_question.adpter;

import android.support.annotation.Nullable;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.DateUtils;
import com.pribetia.xtyk.m_question.entity.QAMsgEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QAMsgAdapter extends BaseQuickAdapter<QAMsgEntity.DataBean, BaseViewHolder> {

    public QAMsgAdapter(@Nullable List<QAMsgEntity.DataBean> data) {
        super(data);
        mLayoutResId = R.layout.item_qa_msg;
    }

    @Override
    protected void convert(BaseViewHolder helper, QAMsgEntity.DataBean item) {

        helper.setText(R.id.tv_content, item.getNoticeContent());
        // The dot is shown for any read flag other than 1.
        helper.setGone(R.id.v_dot,item.getFlagRead() != 1);
        helper.setText(R.id.tv_time, DateUtils.getTimeText(item.getSendTime()));

    }
}
