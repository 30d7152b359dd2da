/*
 * Two overloads report a changed row's sentenceNum, and one of them also passes a type string.
 */
package com.pribetia.study.common.interfaceCall;

/**
 * 选择语音评测句子监听
 */
public interface OnRowChangedListener {
    void onRowChanged(int sentenceNum, String type);
    void onRowChanged(int sentenceNum);
}
