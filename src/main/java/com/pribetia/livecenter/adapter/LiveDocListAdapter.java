/*
 * Binds each downloaded-doc record to a row with its name, its size as formatted text, and a
 * download status text whose color follows the record's downType.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribetia.livecenter.R;
import com.pribetia.xtyk.realmDao.LiveDocDownloadUtils;
import com.pribetia.xtyk.realmDao.LiveDocRealmEntity;

import java.util.List;

/**
 * 类描述：文档适配器（小学）
 */
public class LiveDocListAdapter extends BaseQuickAdapter<LiveDocRealmEntity, BaseViewHolder> {

    public LiveDocListAdapter(@Nullable List<LiveDocRealmEntity> data) {
        super(R.layout.live_item_live_doc_primary, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveDocRealmEntity item) {
        helper.setText(R.id.tv_doc_name, item.getName());
        helper.setText(R.id.tv_doc_size, LiveDocDownloadUtils.convertFileSize(item.getTotalLong()));
        // Only -1 and 3 have their own branch. Every other value, including any status code not
        // listed here, falls to default and reads as 下载中 in the assist color.
        switch (item.getDownType()) {
            case -1:
                helper.setText(R.id.tv_doc_download_status, "未下载");
                helper.setTextColor(R.id.tv_doc_download_status, mContext.getResources().getColor(R.color.studentres_color_error));
                break;
            case 3:
                helper.setText(R.id.tv_doc_download_status, "已下载");
                helper.setTextColor(R.id.tv_doc_download_status, mContext.getResources().getColor(R.color.studentres_color_primary));
                break;
            default:
                helper.setText(R.id.tv_doc_download_status, "下载中");
                helper.setTextColor(R.id.tv_doc_download_status, mContext.getResources().getColor(R.color.studentres_color_assist_5));
                break;
        }
    }
}
