package com.pribetia.livecenter.adapter.primary;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.MyLiveRecordEntity;
import com.pribetia.livecenter.utils.DateUtils;

import java.util.List;

/**
 * 我的录播: a recorded lecture a row, with its subject, name and time. The row layout is given by
 * the school section's screen.
 */
public class MyLiveRecordPrimaryAdapter extends BaseQuickAdapter<MyLiveRecordEntity.MyLiveRecordDetail, BaseViewHolder> {

    public MyLiveRecordPrimaryAdapter(int layoutResId, @Nullable List<MyLiveRecordEntity.MyLiveRecordDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLiveRecordEntity.MyLiveRecordDetail item) {
        helper.setText(R.id.tv_subject, item.getSubjectName());
        helper.setText(R.id.tv_title, item.getLiveCourseName());
        helper.setText(R.id.tv_live_time, DateUtils.getTimeText(item.getBeginTime()));
    }

    /**
     * 清空当前列表数据
     */
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }
}
