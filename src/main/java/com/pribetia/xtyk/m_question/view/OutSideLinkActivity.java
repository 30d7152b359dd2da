package com.pribetia.xtyk.m_question.view;

import com.pribetia.xtyk.view.activity.CommonWebViewActivity;

/**
 * Opens an outside link: the common web page under the name its callers use.
 * OutSideLinkActivity.startActivity(activity, url, title) starts CommonWebViewActivity.
 */
public class OutSideLinkActivity extends CommonWebViewActivity {
}
