// Stand-in for the live classroom SDK's LiveSDKWithUI (the classroom service can't be had here):
// entering a room opens LiveRoomActivity, which shows the room number and the user, and leaving it
// goes through the registered LPRoomExitListener as with the real room. The class ends when the
// student leaves it: the registered LPEvaluateListener then gets the class's evaluation on the
// screen that entered the room.
package com.baijiahulian.live.ui;

import android.content.Context;
import android.content.Intent;

import com.baijiahulian.live.ui.activity.LiveRoomActivity;
import com.baijiayun.livecore.context.LPConstants;

public class LiveSDKWithUI {
    private static LPRoomExitListener roomExitListener;
    private static LPEvaluateListener evaluateListener;
    private static Context roomCaller;

    public interface LiveSDKEnterRoomListener {
        void onError(String msg);
    }

    public interface LPRoomExitCallback {
        void exit();
    }

    public interface LPRoomExitListener {
        void onRoomExit(Context context, LPRoomExitCallback callback);
    }

    public interface RoomEnterConflictListener {
        void onConflict(Context context, LPConstants.LPEndType type, LPRoomExitCallback callback);
    }

    public interface LPEvaluateListener {
        void onReceiveEvaluate(Context context, String url);
    }

    public static class LiveRoomUserModel {
        public final String userName;
        public final String userAvatar;
        public final String userNumber;
        public final LPConstants.LPUserType userType;
        public final int groupId;

        public LiveRoomUserModel(String userName, String userAvatar, String userNumber, LPConstants.LPUserType userType, int groupId) {
            this.userName = userName;
            this.userAvatar = userAvatar;
            this.userNumber = userNumber;
            this.userType = userType;
            this.groupId = groupId;
        }
    }

    public static void enterRoom(Context context, long roomId, String sign, LiveRoomUserModel user, LiveSDKEnterRoomListener listener) {
        roomCaller = context;
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(LiveRoomActivity.EXTRA_ROOM_ID, roomId);
        intent.putExtra(LiveRoomActivity.EXTRA_USER_NAME, user == null ? "" : user.userName);
        intent.putExtra(LiveRoomActivity.EXTRA_USER_TYPE, user == null || user.userType == null ? "" : user.userType.name());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onError(String.valueOf(e.getMessage()));
            }
        }
    }

    public static void setRoomExitListener(LPRoomExitListener listener) {
        roomExitListener = listener;
    }

    public static LPRoomExitListener getRoomExitListener() {
        return roomExitListener;
    }

    /** No other client can take the user's seat here, so the listener is never called. */
    public static void setEnterRoomConflictListener(RoomEnterConflictListener listener) {
    }

    public static void setEvaluateListener(LPEvaluateListener listener) {
        evaluateListener = listener;
    }

    /** The class has ended: its evaluation (no teacher's comment here) goes to the screen that entered the room. */
    public static void endClass() {
        Context caller = roomCaller;
        roomCaller = null;
        if (evaluateListener != null && caller != null) {
            evaluateListener.onReceiveEvaluate(caller, "");
        }
    }
}
