/*
 * Checks PreferencesUtils against Robolectric's application context. The login flag's storage key
 * is reachable through the generic putInt. Each server setting is stored on its own, and unset
 * ones fall back to defaults. The resource and Q&A search-history lists never share storage.
 */
package com.pribetia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PreferencesUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void logoutThroughTheFlagKeyClearsTheLoginFlag() {
        PreferencesUtils.setLoginFlag(context, 1);
        assertEquals(1, PreferencesUtils.getLoginFlag(context));

        // The generic write under the key "Flag" must be what getLoginFlag reads back, so renaming
        // the flag's key would break this way of logging out.
        PreferencesUtils.putInt(context, "Flag", 0);

        assertEquals(0, PreferencesUtils.getLoginFlag(context));
    }

    @Test
    public void eachServerSettingKeepsItsOwnValueAndUnsetOnesGiveTheirDefault() {
        PreferencesUtils.setServerUrlBase(context, "http://localhost:8080/base");

        assertEquals("http://localhost:8080/base", PreferencesUtils.getServerUrlBase(context, ""));
        // Only the base URL was set, so the uploaded URL and the zip version code return the
        // defaults passed in here: "" and -1.
        assertEquals("", PreferencesUtils.getServerUrlUploaded(context, ""));
        assertEquals(-1, PreferencesUtils.getWebZipVersionCode(context, -1));
        // The one-argument getters supply their own defaults: null for the grade code and -1 for
        // the login type.
        assertNull(PreferencesUtils.getGradeCode(context));
        assertEquals(-1, PreferencesUtils.getLoginType(context));
    }

    @Test
    public void searchHistoryListsAreStoredApart() {
        PreferencesUtils.putResourceSearchHistoryList(context, Arrays.asList("数学", "英语"));

        assertEquals(Arrays.asList("数学", "英语"), PreferencesUtils.getResourceSearchHistoryList(context));
        assertTrue(PreferencesUtils.getQASearchHistoryList(context).isEmpty());
    }
}
