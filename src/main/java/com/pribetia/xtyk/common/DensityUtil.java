package com.pribetia.xtyk.common;

/**
 * dp, px and sp conversions of the main module; the live centre's conversions.
 */
public class DensityUtil extends com.pribetia.livecenter.utils.DensityUtil {
}
