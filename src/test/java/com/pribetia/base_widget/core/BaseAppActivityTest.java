/*
 * Checks the title bar that BaseAppActivity builds around a subclass's layout. PreviewActivity
 * sets a layout with a title, a flag and a number. It then replaces the title in setUpData and
 * records the view passed to setMoreOnClick, so the test can see that the "more" view is visible
 * and that its click reaches the subclass.
 */
package com.pribetia.base_widget.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pribetia.xtyk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseAppActivityTest {

    public static class PreviewActivity extends BaseAppActivity {
        View moreClicked;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that it applies to the views the base
            // class inflates.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected void setUpContentView() {
            // The title given here is replaced by "1/3" in setUpData, so the assertion also proves
            // setUpData runs after setUpContentView.
            setContentView(R.layout.activity_start, "图片预览", true, 0);
        }

        @Override
        protected void setUpView() {
        }

        @Override
        protected void setUpData(Bundle savedInstanceState) {
            setUpTitle("1/3");
        }

        @Override
        protected void setMoreOnClick(View view) {
            // Stores the clicked view, so the test can tell that the base class passes on the
            // exact view that was clicked.
            moreClicked = view;
        }
    }

    @Test
    public void theTitleBarHoldsTheTitleAndHandsTheMoreClickToTheScreen() {
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();

        // tv_update_hint comes from activity_start, which shows the subclass layout was put inside
        // the title-bar frame.
        assertNotNull(activity.findViewById(R.id.tv_update_hint));
        assertEquals("1/3", ((TextView) activity.findViewById(R.id.base_tv_title)).getText().toString());
        View more = activity.findViewById(R.id.base_tv_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        assertSame(more, activity.moreClicked);
    }
}
