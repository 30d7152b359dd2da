/*
 * Shows a bind status per entry: a binding flag above zero shows the bound label, while zero or
 * any negative value shows the unbound label, so 1 gives bound and 0 or -1 give unbound.
 */
package com.pribetia.xtyk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.retrofit.AccountSafeInfoEntity;

import java.util.List;

/**
 * 微信绑定状态：已绑定 / 未绑定
 */
public class WxBindStatusAdapter extends BaseQuickAdapter<AccountSafeInfoEntity.WxBindDetail, BaseViewHolder> {

    public WxBindStatusAdapter(List<AccountSafeInfoEntity.WxBindDetail> data) {
        super(R.layout.item_wx_bind_status, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountSafeInfoEntity.WxBindDetail item) {
        helper.setText(R.id.tv_wx_bind_status, item.getFlagWeixinBinding() > 0 ? "已绑定" : "未绑定");
    }
}
