/*
 * Binds each entry of the resource detail page's more menu: the icon resource id goes to
 * iv_function_icon and the name to tv_function_name. The row layout comes from the caller and is
 * expected to contain both ids.
 */
package com.pribetia.xtyk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.TestDetailFunctionEntity;

import java.util.List;

/**
 * 资源详情的更多菜单：图标加功能名称
 */
public class TestDetailFunctionAdapter extends BaseQuickAdapter<TestDetailFunctionEntity, BaseViewHolder> {

    public TestDetailFunctionAdapter(int layoutResId, List<TestDetailFunctionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestDetailFunctionEntity item) {
        helper.setImageResource(R.id.iv_function_icon, item.getFunctionIcon());
        helper.setText(R.id.tv_function_name, item.getFunctionName());
    }
}
