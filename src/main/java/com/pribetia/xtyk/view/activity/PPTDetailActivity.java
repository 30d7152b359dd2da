/*
 * Inherits all of TestDetailActivity's web-page setup and only swaps the page it loads:
 * docDetail.html with resTypeL1=20, plus the same account and resource-code parameters.
 */
package com.pribetia.xtyk.view.activity;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.application.LoginUserMsgApplication;

/**
 * PPT 资源详情：文档详情页面（docDetail.html），extras 同 TestDetailActivity
 */
public class PPTDetailActivity extends TestDetailActivity {

    @Override
    protected String getPageUrl() {
        return LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/docDetail.html?_sessionid4pad_="
                + PreferencesUtils.getAccount(this) + "&resTypeL1=20&resCode=" + mResCode;
    }
}
