/*
 * Draws a round button whose fill color follows the STATUS set through setCurrentStatus, and in
 * the playing state lays a progress ring over it from the values given to setProgress. Both
 * setters only store their values and call invalidate, so onDraw, which reads these shared fields
 * on every pass, does all the painting.
 */
package com.pribetia.xtyk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音按钮：圆形，按状态换色（准备、录音中、已停止、播放中），播放时外圈显示进度。
 */
public class RecordView extends View {
    public enum STATUS {
        STATUS_READY, STATUS_RECORDING, STATUS_STOP, STATUS_PLAYING
    }

    private STATUS currentStatus = STATUS.STATUS_READY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int maxProgress;
    private int progress;

    public RecordView(Context context) {
        super(context);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public STATUS getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(STATUS status) {
        currentStatus = status;
        invalidate();
    }

    /**
     * No clamping is done: max is used as the divisor only when it is above 0, and a progress
     * larger than max gives a sweep beyond 360 degrees.
     */
    public void setProgress(int max, int progress) {
        this.maxProgress = max;
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizes come from the shorter side: for a 120 by 120 view the stroke is 10 px and the
        // radius 50, so the ring, centered on the circle's edge, reaches 55 px from the center and
        // stays inside the 60 px half-width.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The style is set back to FILL on each pass because the progress step below leaves the
        // shared paint in STROKE mode.
        paint.setStyle(Paint.Style.FILL);
        // STATUS_READY has no case of its own and takes the default fill.
        switch (currentStatus) {
            case STATUS_RECORDING:
                paint.setColor(Color.parseColor("#F25E5E"));
                break;
            case STATUS_STOP:
                paint.setColor(Color.parseColor("#4CAF50"));
                break;
            case STATUS_PLAYING:
                paint.setColor(Color.parseColor("#FF9800"));
                break;
            default:
                paint.setColor(Color.parseColor("#3F9AF3"));
                break;
        }
        canvas.drawCircle(cx, cy, radius, paint);
        // The maxProgress check keeps the sweep from dividing by zero before any progress has been
        // set.
        if (currentStatus == STATUS.STATUS_PLAYING && maxProgress > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(Color.parseColor("#3F9AF3"));
            arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // Starts at -90 degrees, the top, and sweeps clockwise by the share of progress: 30 of
            // 120 gives 90 degrees; 360f makes the division floating point, so small shares are
            // not rounded to 0.
            canvas.drawArc(arcRect, -90, 360f * progress / maxProgress, false, paint);
        }
    }
}
