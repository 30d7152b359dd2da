package com.pribetia.xtyk.biz.retrofit.bizImpl;

public class TokenBiz {
}
