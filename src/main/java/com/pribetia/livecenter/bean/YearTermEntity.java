package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class YearTermEntity implements Serializable {
    public static class YearTermEntityDetail implements Serializable {
    }

}
