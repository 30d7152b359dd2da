/*
 * Draws a grey rounded track with a green rounded fill whose width is progress percent of the
 * view's width. setProgressWithAnimation clamps the target and animates progress from zero over
 * one second, redrawing on each frame.
 */
package com.pribetia.base_widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded horizontal bar filled to a progress of 0 to 100.
 */
public class HorizontalProgressBar extends View {

    private static final long ANIMATION_DURATION = 1000;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * A percentage from 0 to 100; only the animator writes it.
     */
    private float progress;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.parseColor("#E0E0E0"));
        progressPaint.setColor(Color.parseColor("#4CAF50"));
    }

    /** Fills the bar from 0 to the given progress. */
    public void setProgressWithAnimation(int target) {
        // Clamps to 0..100, so 150 becomes 100 and -5 becomes 0.
        final int end = Math.max(0, Math.min(100, target));
        // Always starts from 0, so each call refills the bar from empty.
        ValueAnimator animator = ValueAnimator.ofFloat(0, end);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height gives fully rounded ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        // Keeps top, bottom and left from the track; a width of 200 at progress 40 gives a right
        // edge of 80.
        rect.right = getWidth() * progress / 100f;
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
