package com.pribetia.xtyk.biz.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Marks each request of the app's clients with the client keyword, so that the server can tell the
 * student app's calls from others.
 */
public class KeywordInterceptor implements Interceptor {

    public static final String KEYWORD_HEADER = "client";
    public static final String KEYWORD = "student";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder().header(KEYWORD_HEADER, KEYWORD).build();
        return chain.proceed(request);
    }
}
