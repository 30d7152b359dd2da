package com.pribetia.livecenter.common;

/**
 * Reply helper held by the middle-school discussion list.
 */
public class LiveDiscussReplyMiddleHelper {
}
