package com.pribetia.livecenter.view.activity.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

/**
 * ButterKnife binding for the activity. It assigns the fields directly, so they must stay
 * non-private.
 */
public class LiveDocListHighActivity_ViewBinding implements Unbinder {
    private LiveDocListHighActivity target;

    @UiThread
    public LiveDocListHighActivity_ViewBinding(LiveDocListHighActivity target) {
        // Uses the window's decor view as root, so it only finds views after setContentView has
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveDocListHighActivity_ViewBinding(LiveDocListHighActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has a different type.
        target.rcvLiveDocList = Utils.findRequiredViewAsType(source, R.id.rcv_fragment_live_doc_list, "field 'rcvLiveDocList'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.in_emptyView, "field 'emptyView'", RelativeLayout.class);
        target.ivLiveDocTitle = Utils.findRequiredViewAsType(source, R.id.iv_live_doc_title, "field 'ivLiveDocTitle'", TextView.class);
        target.llLiveDocTitle = Utils.findRequiredViewAsType(source, R.id.ll_live_doc_title, "field 'llLiveDocTitle'", LinearLayout.class);
        target.ivLivePlaybackBack = Utils.findRequiredViewAsType(source, R.id.iv_live_playback_back, "field 'ivLivePlaybackBack'", ImageView.class);
        target.ivEmptyView = Utils.findRequiredViewAsType(source, R.id.iv_empty_view, "field 'ivEmptyView'", ImageView.class);
        target.tvEmptyInfo = Utils.findRequiredViewAsType(source, R.id.tv_empty_info, "field 'tvEmptyInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveDocListHighActivity target = this.target;
        // Bindings may be cleared only once. A second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvLiveDocList = null;
        target.emptyView = null;
        target.ivLiveDocTitle = null;
        target.llLiveDocTitle = null;
        target.ivLivePlaybackBack = null;
        target.ivEmptyView = null;
        target.tvEmptyInfo = null;
    }
}
