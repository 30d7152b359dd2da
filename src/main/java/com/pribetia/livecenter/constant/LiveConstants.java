package com.pribetia.livecenter.constant;

public class LiveConstants {
    /**
     * Sign-up state of a live album or lecture: signed up.
     */
    public static final Integer LIVE_SIGN_YES = 1;
}
