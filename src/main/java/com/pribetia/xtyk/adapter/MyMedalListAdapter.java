/*
 * Binds medal entries into rows through BaseQuickAdapter, which calls convert once per item with a
 * holder for the given layout. The award type picks both the medal icon and the title: 0 is the
 * student medal and 1 is the class medal.
 */
package com.pribetia.xtyk.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.MedalListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyMedalListAdapter extends BaseQuickAdapter<MedalListEntity.DataBean, BaseViewHolder> {
    public MyMedalListAdapter(int layoutResId, @Nullable List<MedalListEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalListEntity.DataBean item) {
        // Any award type other than 0 or 1 sets no icon and leaves the title null.
        String medalTitle = null;
        //0：学员奖牌
        if (item.getAwardType() == 0) {
            medalTitle = mContext.getResources().getString(R.string.str_model_student);
            helper.setImageDrawable(R.id.iv_medal_icon, ContextCompat.getDrawable(mContext, R.mipmap.img_medal_learning_pacesetter));
        }

        //1：班级奖牌
        if (item.getAwardType() == 1) {
            helper.setImageDrawable(R.id.iv_medal_icon, ContextCompat.getDrawable(mContext, R.mipmap.img_medal_class));
            medalTitle = mContext.getResources().getString(R.string.str_medal_safe_class);
        }
        helper.setText(R.id.tv_medal_name, medalTitle);
    }
}
