/*
 * Declares three outcome callbacks: success, failure, and failure with a message.
 */
package com.pribetia.resourcecenter.view.interface4view;

/**
 * 举报结果
 */
public interface ReportListener {
    void success();

    void fail();

    void fail(String msg);
}
