/*
 * Callback passing an int medal-type value and two boolean flags, or a failure message.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

public interface OnGetMyMedalTypeListener {

    void isSuccess(int medalTypes, boolean isClickShow1, boolean isClickShow2);

    void isFailed(String info);

}
