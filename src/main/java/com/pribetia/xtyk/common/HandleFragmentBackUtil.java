/*
 * Offers Back to fragments before the activity: both public entries pass a fragment manager to the
 * shared loop, which asks its fragments from the end of the list to the start and stops at the
 * first that consumes the press. Otherwise a non-empty back stack is popped; false leaves the
 * press to the caller.
 */
package com.pribetia.xtyk.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Hands Back to the visible fragments first: the one that handles it (HandleBackInterface returns
 * true), or that has a child back stack to pop, consumes it.
 */
public class HandleFragmentBackUtil {

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (isFragmentBackHandled(fragments.get(i))) {
                return true;
            }
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    private static boolean isFragmentBackHandled(Fragment fragment) {
        // Only visible fragments with a true user-visible hint that implement the interface are
        // asked; && keeps onBackPressed from running for the rest.
        return fragment != null && fragment.isVisible() && fragment.getUserVisibleHint()
                && fragment instanceof HandleBackInterface && ((HandleBackInterface) fragment).onBackPressed();
    }
}
