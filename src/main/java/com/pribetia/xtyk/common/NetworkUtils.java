package com.pribetia.xtyk.common;

/**
 * The network check of the main module; the shared helper.
 */
public class NetworkUtils extends com.pribetia.utils.NetworkUtils {
}
