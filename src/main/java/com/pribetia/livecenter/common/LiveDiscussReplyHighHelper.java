package com.pribetia.livecenter.common;

/**
 * Reply helper held by the high-school discussion list.
 */
public class LiveDiscussReplyHighHelper {
}
