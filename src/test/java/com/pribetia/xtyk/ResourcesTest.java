/*
 * Inflates the start layout under a plain Application to show that the app's layouts and ids
 * resolve in the Robolectric run.
 */
package com.pribetia.xtyk;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {

    @Test
    public void startLayoutInflatesFromTheAppResources() {
        Context context = RuntimeEnvironment.getApplication();
        View view = LayoutInflater.from(context).inflate(R.layout.activity_start, null);
        // A missing tv_update_hint would mean a different or stale activity_start layout was
        // merged.
        assertNotNull(view.findViewById(R.id.tv_update_hint));
    }
}
