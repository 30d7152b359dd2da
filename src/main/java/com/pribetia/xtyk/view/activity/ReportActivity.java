package com.pribetia.xtyk.view.activity;

/**
 * The report screen of the resource centre under the name the homework and question screens use:
 * ReportActivity.start opens com.pribetia.resourcecenter.view.ReportActivity.
 */
public class ReportActivity extends com.pribetia.resourcecenter.view.ReportActivity {
}
