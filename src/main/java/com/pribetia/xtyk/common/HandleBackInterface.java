package com.pribetia.xtyk.common;

/**
 * The back-press contract of the main module's fragments; the same contract as the study module's.
 */
public interface HandleBackInterface extends com.pribetia.study.common.interfaceCall.HandleBackInterface {
}
