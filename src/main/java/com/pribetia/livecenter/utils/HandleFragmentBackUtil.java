/*
 * Lets a fragment's child fragments handle a back press before their parent does. Children are
 * asked from the last in the manager's list to the first. Only a child that is visible, has its
 * user-visible hint set and implements HandleBackInterface is asked, and the first one that
 * returns true ends the search. If no child takes the press, one entry of the child back stack is
 * popped; a return of false means the caller must handle the press itself.
 */
package com.pribetia.livecenter.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pribetia.study.common.interfaceCall.HandleBackInterface;

import java.util.List;

/**
 * Hands a back press to the visible child fragments first, then pops the child back stack.
 */
public class HandleFragmentBackUtil {

    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    public static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // Walking backwards asks the most recently added fragment first.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment child = fragments.get(i);
            if (child != null && child.isVisible() && child.getUserVisibleHint()
                    && child instanceof HandleBackInterface && ((HandleBackInterface) child).onBackPressed()) {
                return true;
            }
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // popBackStack is asynchronous, so the pop runs later, but the press already counts as
            // handled.
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }
}
