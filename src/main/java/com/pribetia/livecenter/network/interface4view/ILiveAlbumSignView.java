/*
 * Outcomes of signing up and cancelling, each failure carrying a message.
 */
package com.pribetia.livecenter.network.interface4view;

public interface ILiveAlbumSignView {
    void onSignSuccess();

    void onSignFail(String msg);

    void onCancelSignSuccess();

    void onCancelSignFail(String msg);
}
