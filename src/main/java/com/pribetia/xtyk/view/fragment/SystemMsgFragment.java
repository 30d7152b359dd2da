/*
 * Requests the user's message list once each time the view is created and shows only how many
 * entries came back.
 */
package com.pribetia.xtyk.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.retrofit.MyMsgListEntity;
import com.pribetia.xtyk.presenter.MyMsgListPresenter;
import com.pribetia.xtyk.view.interface4view.IMyMsgListView;

import java.util.List;

/**
 * 系统消息：显示系统消息条数，没有消息时显示空页
 */
public class SystemMsgFragment extends BaseFragment implements IMyMsgListView {
    private TextView tvSystemMsg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_system_msg, container, false);
        tvSystemMsg = (TextView) rootView.findViewById(R.id.tv_system_msg);
        // The presenter is not kept, so every view creation sends a new request.
        new MyMsgListPresenter(mContext, this).getMyMsgList(mContext);
        return rootView;
    }

    @Override
    public void showList(List<MyMsgListEntity.Data> list) {
        // A null or empty list shows the no-messages text; otherwise the count is shown, so 3
        // entries give "共 3 条系统消息".
        tvSystemMsg.setText(list == null || list.isEmpty() ? "暂无系统消息" : "共 " + list.size() + " 条系统消息");
    }
}
