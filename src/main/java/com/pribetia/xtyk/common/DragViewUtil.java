package com.pribetia.xtyk.common;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lets the user drag a floating view with a finger, once it has been held for delay ms. The view
 * stays inside its parent's width, its top not above top and its bottom not below bottom. A touch
 * that does not move is left to the view's click.
 */
public class DragViewUtil {

    public static void drag(View view, final long delay, final int top, final int bottom) {
        view.setOnTouchListener(new View.OnTouchListener() {
            private float lastX;
            private float lastY;
            private long downTime;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        downTime = event.getEventTime();
                        dragging = false;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - lastX;
                        float dy = event.getRawY() - lastY;
                        int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                        if (!dragging && (event.getEventTime() - downTime < delay || Math.hypot(dx, dy) < slop)) {
                            return false;
                        }
                        dragging = true;
                        int parentWidth = v.getParent() instanceof ViewGroup ? ((ViewGroup) v.getParent()).getWidth() : Integer.MAX_VALUE;
                        float newX = Math.max(-v.getLeft(), Math.min(parentWidth - v.getRight(), v.getTranslationX() + dx));
                        float newY = Math.max(top - v.getTop(), Math.min(bottom - v.getBottom(), v.getTranslationY() + dy));
                        v.setTranslationX(newX);
                        v.setTranslationY(newY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        return true;
                    default:
                        return dragging;
                }
            }
        });
    }
}
