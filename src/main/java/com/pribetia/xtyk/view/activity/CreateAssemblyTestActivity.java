/*
 * Points the inherited test page at a local page for building a self-test, with the stored account
 * as the session parameter and the assembly data URL-encoded.
 */
package com.pribetia.xtyk.view.activity;

import android.net.Uri;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.application.LoginUserMsgApplication;

/**
 * 组卷自测（本地网页）。extras: assembly_data，含 sectionCodes、gradeCodes、kps、tcs 的 JSON
 */
public class CreateAssemblyTestActivity extends TestDetailActivity {

    @Override
    protected String getPageUrl() {
        String assemblyData = getIntent().getStringExtra("assembly_data");
        // A missing extra becomes an empty assemblyData parameter rather than the text "null".
        return LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/createTest.html?_sessionid4pad_="
                + PreferencesUtils.getAccount(this) + "&assemblyData=" + Uri.encode(assemblyData == null ? "" : assemblyData);
    }
}
