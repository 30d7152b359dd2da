package com.pribetia.livecenter.constant;

public class LiveConstants {
    /**
     * Sign-up state of a live album or lecture: signed up (the album screens' 10).
     */
    public static final Integer LIVE_SIGN_YES = 10;
}
