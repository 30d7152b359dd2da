/*
 * Receives a list of report entries, or a failure carrying a message.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveReportListEntity;
import java.util.List;

public interface ILiveReportListView {
    void onGetLiveReportList(List<LiveReportListEntity.ReportInfo> list);

    void onGetLiveReportListFail(String msg);
}
