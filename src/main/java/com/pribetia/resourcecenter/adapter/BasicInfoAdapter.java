/*
 * Adds nothing to its parent; it only forwards the possibly null data list to the parent
 * constructor.
 */
package com.pribetia.resourcecenter.adapter;

import android.support.annotation.Nullable;

import com.pribetia.resourcecenter.adapter.high.BasicInfoHighAdapter;
import com.pribetia.resourcecenter.bean.BasicInfoEntity;

import java.util.List;

/**
 * 小学资源详情的简介列表（行的写法同 BasicInfoHighAdapter）
 */
public class BasicInfoAdapter extends BasicInfoHighAdapter {

    public BasicInfoAdapter(@Nullable List<BasicInfoEntity> data) {
        super(data);
    }
}
