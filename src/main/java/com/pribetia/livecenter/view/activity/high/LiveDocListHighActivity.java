/*
 * Hosts the document list fragment for one live room. start() packs the room id and live code into
 * the intent, and onCreate reads them back and passes them to the fragment's factory. The back
 * icon in the title bar simply finishes the activity.
 */
package com.pribetia.livecenter.view.activity.high;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.fragment.high.LiveDocListHighFragment;

/**
 * (高中版) 资料列表界面: the title bar over LiveDocListHighFragment, which lists the courseware of
 * one live course, downloads it and opens what is downloaded.
 */
public class LiveDocListHighActivity extends BaseActivity {

    /**
     * The extra keys are the fragment's own argument keys, so the activity and the fragment use
     * one set of names for these values.
     */
    public static final String ROOM_ID = LiveDocListHighFragment.ROOM_ID;//直播间Id
    public static final String LIVE_CODE = LiveDocListHighFragment.LIVE_CODE;//直播ID

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_live_doc_list_high);
        setStatusBarFontIconDark(true);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.ll_live_doc_title));
        findViewById(R.id.iv_live_playback_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the existing fragment, and adding it again would put a second copy into
        // fl_live_doc_list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_live_doc_list,
                    LiveDocListHighFragment.newInstance(getIntent().getStringExtra(ROOM_ID), getIntent().getStringExtra(LIVE_CODE))).commit();
        }
    }

    public static void start(Context context, String roomId, String liveCode) {
        Intent intent = new Intent(context, LiveDocListHighActivity.class);
        intent.putExtra(ROOM_ID, roomId);
        intent.putExtra(LIVE_CODE, liveCode);
        context.startActivity(intent);
    }
}
