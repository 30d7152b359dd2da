package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LivePlanAndSubjectEntity implements Serializable {
}
