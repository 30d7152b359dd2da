package com.pribetia.xtyk.common;

/**
 * String checks of the main module; the question module's helpers.
 */
public class StringUtils extends com.pribetia.askquestions.common.utils.StringUtils {
}
