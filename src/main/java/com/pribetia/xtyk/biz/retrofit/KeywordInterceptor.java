package com.pribetia.xtyk.biz.retrofit;

public class KeywordInterceptor {
}
