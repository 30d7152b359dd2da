package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LiveReportListEntity implements Serializable {
    public static class ReportInfo implements Serializable {
    }

}
