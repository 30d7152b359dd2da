package com.pribetia.livecenter.network.listener;

/**
 * Outcome of a report.
 */
public interface ReportListener {
    void success();

    void fail();
}
