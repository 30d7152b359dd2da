/*
 * Fills the fragment's three bound view fields by searching under the given root view, which the
 * fragment passes from onCreateView, and clears them on unbind. Each lookup is required, so a
 * missing id or a view of another type throws. unbind works only once; a second call throws
 * IllegalStateException.
 */
package com.pribetia.xtyk.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.LVCircularJump;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CuttedHomeworkFragment_ViewBinding implements Unbinder {
    private CuttedHomeworkFragment target;

    @UiThread
    public CuttedHomeworkFragment_ViewBinding(CuttedHomeworkFragment target, View source) {
        this.target = target;

        target.wvCutted = Utils.findRequiredViewAsType(source, R.id.wv_wrong_homework, "field 'wvCutted'", ObserveWebView.class);
        target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lv_circular_jump, "field 'lvLoading'", LVCircularJump.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CuttedHomeworkFragment target = this.target;
        // target being null means unbind already ran, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to its views after unbinding.
        target.wvCutted = null;
        target.ptrClassicFrameLayout = null;
        target.lvLoading = null;
    }
}
