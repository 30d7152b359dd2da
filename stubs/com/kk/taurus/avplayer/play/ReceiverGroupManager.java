// Stand-in for playerbase's demo ReceiverGroupManager: gives a ReceiverGroup with the controller
// cover (ControllerCover).
package com.kk.taurus.avplayer.play;

import android.content.Context;

import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public class ReceiverGroupManager {
    private static final ReceiverGroupManager INSTANCE = new ReceiverGroupManager();

    public static ReceiverGroupManager get() {
        return INSTANCE;
    }

    /**
     * Context goes unused here; playerbase covers take a context in constructors.
     */
    public ReceiverGroup getReceiverGroup(Context context, GroupValue groupValue) {
        ReceiverGroup group = new ReceiverGroup(groupValue);
        group.addCover(new ControllerCover());
        return group;
    }
}
