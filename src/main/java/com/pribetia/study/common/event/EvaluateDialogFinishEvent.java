/*
 * Event type with no fields or methods, so only its class identifies it when posted.
 */
package com.pribetia.study.common.event;

public class EvaluateDialogFinishEvent {
}
