/*
 * Inherits TestDetailActivity's web-page setup and loads relevantResource.html instead, adding the
 * caller's doc_type extra (0 when absent) next to the account and resource code.
 */
package com.pribetia.xtyk.view.activity;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.application.LoginUserMsgApplication;

/**
 * 相关资源推荐（本地网页）。extras: res_code, doc_type
 */
public class RelevantResourceRecommendActivity extends TestDetailActivity {

    @Override
    protected String getPageUrl() {
        return LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/relevantResource.html?_sessionid4pad_="
                + PreferencesUtils.getAccount(this) + "&docType=" + getIntent().getIntExtra("doc_type", 0) + "&resCode=" + mResCode;
    }
}
