/*
 * Single back-press callback whose boolean result tells the caller whether the implementer
 * consumed it.
 */
package com.pribetia.study.common.interfaceCall;

public interface HandleBackInterface{
    /**
     * @return 处理back事件
     */
    boolean onBackPressed();
}
