package com.pribetia.xtyk.view.activity;

import android.os.Bundle;

/**
 * 资源评论页（网页，地址由 extras 的 url 给出）。返回时以 RESULT_OK 通知资源页刷新评论数
 */
public class ResCommentActivity extends ResourceInfoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
    }
}
