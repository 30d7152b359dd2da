/*
 * Draws a mirrored set of eight bars on each side of a centred time label, and animates their
 * heights while recording. startRecording creates a repeating animator whose phase drives a
 * sine-based height for each bar, and every update redraws the view. stopRecord cancels it, and
 * onDraw then falls back to flat bars. Attach and detach pause and resume the same animator
 * object.
 */
package com.pribetia.xtyk.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音时的横向声波，中间显示时长文字；startRecording 开始跳动，stopRecord 停止。
 */
public class HorVoiceView extends View {
    private static final int BAR_COUNT = 8;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * setText only redraws, so the caller is expected to push a new time string, such as "00:05",
     * as recording goes on.
     */
    private String text = "00:00";
    private ValueAnimator animator;
    /**
     * Animated angle from 0 to 2π; it sets where each bar is in its sine cycle.
     */
    private float phase;

    public HorVoiceView(Context context) {
        this(context, null);
    }

    public HorVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.parseColor("#3F9AF3"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void startRecording() {
        // Cancelling first makes sure only one animator drives phase at a time.
        stopRecord();
        // One full sine cycle every 1000 ms, repeated until stopRecord cancels it.
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopRecord() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // With the animator set to null, onDraw draws every bar at the fixed 20% height.
        phase = 0;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A detached view keeps its animator field but cancels it, so this restarts the wave when
        // the view returns to a window while recording.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // The 40 px added to the text width keeps a gap between the label and the innermost bars.
        float textWidth = textPaint.measureText(text) + 40;
        float sideWidth = (width - textWidth) / 2;
        // Each side holds eight bars and eight gaps of equal width; for a 600 px view with 60 px
        // of text, the side is 250 px and each bar is about 15.6 px.
        float barWidth = sideWidth / (BAR_COUNT * 2);
        for (int i = 0; i < BAR_COUNT; i++) {
            // Height factor ranges from 0.2 to 1.0; the i * 0.6 offset puts each bar at a
            // different point of the wave so the bars do not all move together.
            float amplitude = animator == null ? 0.2f : 0.2f + 0.8f * Math.abs((float) Math.sin(phase + i * 0.6));
            float barHeight = height * amplitude / 2;
            float left = i * barWidth * 2;
            canvas.drawRect(left, height / 2 - barHeight, left + barWidth, height / 2 + barHeight, barPaint);
            // The right-side bar mirrors the left one, measured in from the right edge.
            float right = width - left;
            canvas.drawRect(right - barWidth, height / 2 - barHeight, right, height / 2 + barHeight, barPaint);
        }
        // Subtracting half of descent plus ascent moves the baseline so that the text is centred
        // vertically.
        canvas.drawText(text, width / 2, height / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
