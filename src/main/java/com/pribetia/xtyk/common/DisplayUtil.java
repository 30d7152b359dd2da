package com.pribetia.xtyk.common;

/**
 * The dp to px conversion under the name the account screens use.
 */
public class DisplayUtil extends DensityUtil {
}
