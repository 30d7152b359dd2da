/*
 * Declares no fields, so a serialized instance carries only its class identity.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class LiveNoticeMessage implements Serializable {
}
