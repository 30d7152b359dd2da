package com.pribetia.xtyk.common;

/**
 * The picture helpers under the name the picture preview uses.
 */
public class ImageUtil extends ImageUtils {
}
