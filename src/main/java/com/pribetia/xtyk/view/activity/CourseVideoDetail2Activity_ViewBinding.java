/*
 * Fills the four @BindView fields of CourseVideoDetail2Activity from a view tree and clears them
 * again. Each lookup throws if its id is missing or the view has another type, and the error names
 * the field. unbind sets the fields to null and allows only one call.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.InputView;
import com.pribetia.xtyk.widget.LVCircularJump;

public class CourseVideoDetail2Activity_ViewBinding implements Unbinder {
    private CourseVideoDetail2Activity target;

    @UiThread
    public CourseVideoDetail2Activity_ViewBinding(CourseVideoDetail2Activity target) {
        // Uses the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseVideoDetail2Activity_ViewBinding(CourseVideoDetail2Activity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ObserveWebView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.lv_circular_jump, "field 'loadingView'", LVCircularJump.class);
        target.mInputView = Utils.findRequiredViewAsType(source, R.id.m_input_view, "field 'mInputView'", InputView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseVideoDetail2Activity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.back = null;
        target.loadingView = null;
        target.mInputView = null;
    }
}
