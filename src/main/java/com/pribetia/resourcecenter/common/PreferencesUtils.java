package com.pribetia.resourcecenter.common;

/**
 * The app's settings (com.pribetia.utils.PreferencesUtils) under the name the resource centre uses,
 * so both read and write the same store.
 */
public class PreferencesUtils extends com.pribetia.utils.PreferencesUtils {
}
