// Stand-in for playerbase's BaseCover: a view laid over the video that hears the player's events and
// sends requests to the video view's event handler.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.widget.BaseVideoView;

public abstract class BaseCover {
    protected BaseVideoView host;
    protected GroupValue groupValue;

    public final View attach(BaseVideoView host, GroupValue groupValue) {
        this.host = host;
        this.groupValue = groupValue;
        return onCreateCoverView(host.getContext());
    }

    protected abstract View onCreateCoverView(Context context);

    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    public void onValueChange(String key, Object value) {
    }

    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (host != null) {
            host.dispatchAssistEvent(eventCode, bundle);
        }
    }
}
