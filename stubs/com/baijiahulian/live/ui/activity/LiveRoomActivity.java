// Stand-in for the live classroom SDK's room screen (the classroom service can't be had here): built
// in code, it shows the room number and the user's name and role. Leaving (back or the button) asks
// the registered LPRoomExitListener, whose callback's exit() closes the room and ends the class.
package com.baijiahulian.live.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiahulian.live.ui.LiveSDKWithUI;

public class LiveRoomActivity extends Activity {
    public static final String EXTRA_ROOM_ID = "room_id";
    public static final String EXTRA_USER_NAME = "user_name";
    public static final String EXTRA_USER_TYPE = "user_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.rgb(0x20, 0x20, 0x20));
        TextView room = new TextView(this);
        room.setTextColor(Color.WHITE);
        room.setTextSize(20);
        room.setText("直播间 " + getIntent().getLongExtra(EXTRA_ROOM_ID, 0));
        root.addView(room);
        TextView user = new TextView(this);
        user.setTextColor(Color.LTGRAY);
        user.setText(getIntent().getStringExtra(EXTRA_USER_NAME) + " (" + getIntent().getStringExtra(EXTRA_USER_TYPE) + ")");
        root.addView(user);
        Button leave = new Button(this);
        leave.setText("退出直播间");
        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        root.addView(leave);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        LiveSDKWithUI.LPRoomExitListener listener = LiveSDKWithUI.getRoomExitListener();
        if (listener == null) {
            finish();
            return;
        }
        listener.onRoomExit(this, new LiveSDKWithUI.LPRoomExitCallback() {
            @Override
            public void exit() {
                finish();
                LiveSDKWithUI.endClass();
            }
        });
    }
}
