package com.pribetia.livecenter.network.listener;

/**
 * Result of a request; a failure carries only a code (1001 bad response, 1002 request failed).
 */
public interface CommonListener<T> {
    void onSuccess(T data);

    void onFail(int code);
}
