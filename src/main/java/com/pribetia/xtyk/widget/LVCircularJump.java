/*
 * Draws a row of four dots where one dot at a time jumps up and falls back, moving left to right.
 * startAnim runs a linear 0 to 1 value every 1600 ms, and onDraw turns that value into which dot
 * jumps and how far. stopAnim and detaching from the window clear the animator and reset the dots
 * to rest.
 */
package com.pribetia.xtyk.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载中动画：一排圆点依次跳动
 */
public class LVCircularJump extends View {
    private static final int DOT_COUNT = 4;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mAnimatedValue;

    public LVCircularJump(Context context) {
        this(context, null);
    }

    public LVCircularJump(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LVCircularJump(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#3F9AF3"));
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setViewColor(int color) {
        mPaint.setColor(color);
        // postInvalidate lets the colour be changed from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // radius is no more than height / 4, so a dot that rises by two radii from its rest
        // position still stays inside the view.
        float radius = Math.min(width / (DOT_COUNT * 3f), height / 4f);
        // Centres are spaced at width / 5, so the four dots sit at 1/5 to 4/5 of the width.
        float gap = width / (DOT_COUNT + 1);
        // The dot at the current step is raised by up to one diameter.
        int jumping = (int) (mAnimatedValue * DOT_COUNT) % DOT_COUNT;
        // Each dot gets a quarter of the cycle, which is 400 ms; for value 0.6, dot 2 jumps and
        // phase is 0.4, so it rises about 0.95 of its diameter.
        float phase = (mAnimatedValue * DOT_COUNT) % 1f;
        for (int i = 0; i < DOT_COUNT; i++) {
            float lift = (mAnimator != null && i == jumping) ? (float) Math.sin(Math.PI * phase) * radius * 2 : 0;
            canvas.drawCircle(gap * (i + 1), height / 2 + radius - lift, radius, mPaint);
        }
    }

    public void startAnim() {
        stopAnim();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1600);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimatedValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stopAnim() {
        if (mAnimator != null) {
            // Listeners are removed before cancel, so no late update can write mAnimatedValue
            // after it is reset below.
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
            mAnimator = null;
            mAnimatedValue = 0;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }
}
