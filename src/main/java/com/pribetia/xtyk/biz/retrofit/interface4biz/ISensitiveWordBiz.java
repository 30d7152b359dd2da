/*
 * Declares a single no-argument void fetch with no listener, so any result stays with the
 * implementation.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

public interface ISensitiveWordBiz {

    /**
     * 获取敏感字符集合
     */
    public void getSensitiveWords();
}
