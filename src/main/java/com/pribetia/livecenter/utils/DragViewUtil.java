package com.pribetia.livecenter.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets a floating button be dragged up and down. A touch that moves less than the touch slop stays
 * a click.
 */
public class DragViewUtil {

    /**
     * @param delay  milliseconds a press must last before the view follows the finger
     * @param top    smallest top edge the view may reach
     * @param bottom largest bottom edge the view may reach
     */
    public static void drag(final View view, final long delay, final int top, final int bottom) {
        final int touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downY;
            private float startTranslation;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getRawY();
                        startTranslation = v.getTranslationY();
                        dragging = false;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dy = event.getRawY() - downY;
                        if (!dragging && (Math.abs(dy) < touchSlop || event.getEventTime() - event.getDownTime() < delay)) {
                            return false;
                        }
                        dragging = true;
                        float translation = startTranslation + dy;
                        translation = Math.max(translation, top - v.getTop());
                        translation = Math.min(translation, bottom - v.getBottom());
                        v.setTranslationY(translation);
                        return true;
                    default:
                        return dragging;
                }
            }
        });
    }
}
