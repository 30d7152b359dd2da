/*
 * Builds five ImageView stars in a row. Each click calls setStar with that star's 1-based score,
 * then hands the stored score to the listener if one is set. setStar clamps the value and picks
 * the selected or normal drawable for every star.
 */
package com.pribetia.livecenter.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pribetia.livecenter.R;

/**
 * Five stars for a score; tapping a star sets the score to that star and tells the listener.
 */
public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private float starStep;
    private OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            final ImageView star = new ImageView(context);
            star.setPadding(padding, 0, padding, 0);
            // Captured per loop pass, so the fourth star always sets 4.
            final int score = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(score);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(starStep);
                    }
                }
            });
            addView(star);
        }
        // Starts at zero, so every star shows the normal drawable until a score is set.
        setStar(0);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public float getStarStep() {
        return starStep;
    }

    public void setStar(float starCount) {
        // Clamps to 0..5, so 7 becomes 5 and -1 becomes 0. Fractions are kept, and star i is lit
        // when i < starStep, so 2.5 lights three stars.
        starStep = Math.max(0, Math.min(STAR_COUNT, starCount));
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < starStep ? R.drawable.live_icon_star_selected : R.drawable.live_icon_star_normal);
        }
    }
}
