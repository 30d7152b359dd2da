// Stand-in for the dropdown menu library's DropdownButton: a title with an arrow that opens its
// DropdownColumnView; checked while the column is open. Built in code.
package fj.dropdownmenu.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DropdownButton extends LinearLayout {
    private static final int COLOR_NORMAL = Color.rgb(0x33, 0x33, 0x33);
    private static final int COLOR_CHECKED = Color.rgb(0x1E, 0x88, 0xE5);
    private final TextView textView;
    private final TextView arrowView;

    public DropdownButton(Context context) {
        this(context, null);
    }

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setSingleLine();
        arrowView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setChecked(false);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setChecked(boolean checked) {
        textView.setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        arrowView.setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        arrowView.setText(checked ? " \u25B2" : " \u25BC");
    }
}
