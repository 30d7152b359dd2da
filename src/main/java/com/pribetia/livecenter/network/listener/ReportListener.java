package com.pribetia.livecenter.network.listener;

public interface ReportListener {
}
