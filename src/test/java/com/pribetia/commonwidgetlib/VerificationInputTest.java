/*
 * Checks when VerificationInput reports a complete code through its callback. Three characters
 * report incomplete. Appending two more reports complete with only the first four kept, as "a1b2".
 * clearInput reports incomplete again.
 */
package com.pribetia.commonwidgetlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VerificationInputTest {

    @Test
    public void theCodeIsCompleteAtItsFourthCharacterAndNoLonger() {
        VerificationInput input = new VerificationInput(RuntimeEnvironment.getApplication());
        // The callback may fire more than once per edit, so each check reads only the last state
        // reported.
        final List<Boolean> states = new ArrayList<>();
        input.setInputCallback(new VerificationInput.InputCallback() {
            @Override
            public void onInputStatusChange(boolean inputCompleted) {
                states.add(inputCompleted);
            }
        });
        // The EditText is taken as the widget's second child (index 1).
        EditText editText = (EditText) input.getChildAt(1);

        editText.append("a1b");
        assertFalse(states.get(states.size() - 1));
        // This brings the text to five characters. getPhoneCode still returns only "a1b2", so the
        // fifth is dropped.
        editText.append("2c");

        assertTrue(states.get(states.size() - 1));
        assertEquals("a1b2", input.getPhoneCode());
        input.clearInput();
        assertFalse(states.get(states.size() - 1));
    }
}
