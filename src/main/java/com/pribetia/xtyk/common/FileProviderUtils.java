package com.pribetia.xtyk.common;

/**
 * Content Uris of the app's files; the live centre's FileProvider helper.
 */
public class FileProviderUtils extends com.pribetia.livecenter.utils.FileProviderUtils {
}
