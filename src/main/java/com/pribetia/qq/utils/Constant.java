package com.pribetia.qq.utils;

/**
 * Holds the application ID passed to Tencent.createInstance for QQ login.
 */
public class Constant {
    // QQ login appID
    public static final String APP_ID = "YOUR_QQ_APP_ID";
}
