// Stand-in for WheelView: a vertical wheel of text items with `offset` empty rows above and below;
// the row in the middle is the selection. After a scroll it snaps to a row and reports
// onSelected(index + offset, item).
package com.wangjie.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView {
    public static final String TAG = WheelView.class.getSimpleName();

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout column;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex = 1;
    private int rowHeight;
    private OnWheelViewListener listener;

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (rowHeight == 0 || items.isEmpty()) {
                return;
            }
            int row = Math.round(getScrollY() / (float) rowHeight);
            row = Math.max(0, Math.min(items.size() - 1, row));
            smoothScrollTo(0, row * rowHeight);
            select(row + offset, true);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        rowHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    /** Shows the items with the first one selected; the listener is not told. */
    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        column.removeAllViews();
        for (int i = 0; i < offset; i++) {
            column.addView(row(""));
        }
        for (String item : items) {
            column.addView(row(item));
        }
        for (int i = 0; i < offset; i++) {
            column.addView(row(""));
        }
        scrollTo(0, 0);
        select(offset, false);
    }

    private TextView row(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        return view;
    }

    private void select(int index, boolean notify) {
        boolean changed = index != selectedIndex;
        selectedIndex = index;
        for (int i = 0; i < column.getChildCount(); i++) {
            ((TextView) column.getChildAt(i)).setTextColor(i == index ? Color.rgb(0x02, 0x88, 0xCE) : Color.rgb(0xBB, 0xBB, 0xBB));
        }
        if (notify && changed && listener != null) {
            listener.onSelected(index, items.get(index - offset));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(settle);
            postDelayed(settle, 300);
        }
        return handled;
    }
}
