/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.pribetia.studentres.studentEvent;

public class LiveRecordedEvent {
}
