// Stand-in for the dropdown menu library's DropdownColumnView: the panel under a DropdownButton. It
// shows a one-column list (setSingleRowList), a two-column list (setDoubleRowList) or the caller's
// own layout (setRandomView), and reports the choice through its DropdownI callback. Lists are
// built in code.
package fj.dropdownmenu.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import fj.dropdownmenu.lib.concat.DropdownI;
import fj.dropdownmenu.lib.pojo.DropdownItemObject;
import fj.dropdownmenu.lib.utils.DropdownUtils;

import java.util.ArrayList;
import java.util.List;

public class DropdownColumnView extends FrameLayout {
    private static final int COLOR_SELECTED = Color.rgb(0x1E, 0x88, 0xE5);
    private static final int COLOR_NORMAL = Color.rgb(0x33, 0x33, 0x33);

    private DropdownI.SingleRow singleRow;
    private DropdownI.DoubleRow doubleRow;
    private DropdownI.RandomView randomView;
    private List<DropdownItemObject> singleList = new ArrayList<>();
    private List<DropdownItemObject> doubleList = new ArrayList<>();
    private int singleIndex = -1;
    private int doubleIndex = -1;
    private int randomLayoutId;
    private DropdownButton button;
    private DropdownUtils utils;

    public DropdownColumnView(Context context) {
        super(context);
    }

    public DropdownColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropdownColumnView setSingleRow(DropdownI.SingleRow singleRow) {
        this.singleRow = singleRow;
        return this;
    }

    public DropdownColumnView setDoubleRow(DropdownI.DoubleRow doubleRow) {
        this.doubleRow = doubleRow;
        return this;
    }

    public DropdownColumnView setRandom(DropdownI.RandomView randomView) {
        this.randomView = randomView;
        return this;
    }

    /** The rows, and the index of the row selected at first (-1: none). */
    public DropdownColumnView setSingleRowList(List<DropdownItemObject> list, int selectedIndex) {
        this.singleList = list == null ? new ArrayList<DropdownItemObject>() : list;
        this.singleIndex = selectedIndex;
        return this;
    }

    /** The right-hand rows of a two-column list, each under the left row whose id is its parentId. */
    public DropdownColumnView setDoubleRowList(List<DropdownItemObject> list, int selectedIndex) {
        this.doubleList = list == null ? new ArrayList<DropdownItemObject>() : list;
        this.doubleIndex = selectedIndex;
        return this;
    }

    public DropdownColumnView setRandomView(int layoutId) {
        this.randomLayoutId = layoutId;
        return this;
    }

    public DropdownColumnView setButton(DropdownButton button, DropdownUtils utils) {
        this.button = button;
        this.utils = utils;
        return this;
    }

    /** Builds the panel, joins it to utils and lets its button open it. The panel starts closed. */
    public DropdownColumnView show(final DropdownUtils utils) {
        this.utils = utils;
        removeAllViews();
        if (randomLayoutId != 0) {
            View view = LayoutInflater.from(getContext()).inflate(randomLayoutId, this, false);
            addView(view);
            if (randomView != null) {
                randomView.onRandom(view);
            }
        } else if (doubleRow != null) {
            buildDoubleRow();
        } else {
            buildSingleRow();
        }
        if (button != null) {
            if (singleIndex >= 0 && singleIndex < singleList.size() && doubleRow == null) {
                button.setText(singleList.get(singleIndex).getText());
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.toggle(DropdownColumnView.this);
                }
            });
        }
        utils.add(this);
        setVisibility(GONE);
        return this;
    }

    public void open() {
        setVisibility(VISIBLE);
        if (button != null) {
            button.setChecked(true);
        }
    }

    public void close() {
        setVisibility(GONE);
        if (button != null) {
            button.setChecked(false);
        }
    }

    private void buildSingleRow() {
        final RowAdapter adapter = new RowAdapter(singleList, singleIndex);
        ListView list = newList(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                singleIndex = position;
                adapter.select(position);
                DropdownItemObject item = singleList.get(position);
                if (button != null) {
                    button.setText(item.getText());
                }
                utils.hide();
                if (singleRow != null) {
                    singleRow.onSingleChanged(item);
                }
            }
        });
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void buildDoubleRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        final RowAdapter left = new RowAdapter(singleList, singleIndex);
        final List<DropdownItemObject> shown = new ArrayList<>();
        if (singleIndex >= 0 && singleIndex < singleList.size()) {
            shown.addAll(childrenOf(singleList.get(singleIndex)));
        }
        final RowAdapter right = new RowAdapter(shown, doubleIndex);
        ListView leftList = newList(left);
        ListView rightList = newList(right);
        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                singleIndex = position;
                left.select(position);
                DropdownItemObject item = singleList.get(position);
                shown.clear();
                shown.addAll(childrenOf(item));
                right.select(-1);
                if (doubleRow != null) {
                    doubleRow.onDoubleSingleChanged(item);
                }
            }
        });
        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                doubleIndex = position;
                right.select(position);
                DropdownItemObject item = shown.get(position);
                if (button != null) {
                    button.setText(item.getText());
                }
                utils.hide();
                if (doubleRow != null) {
                    doubleRow.onDoubleChanged(item);
                }
            }
        });
        row.addView(leftList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(rightList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private List<DropdownItemObject> childrenOf(DropdownItemObject parent) {
        List<DropdownItemObject> children = new ArrayList<>();
        for (DropdownItemObject item : doubleList) {
            if (item.getParentId() == parent.getId()) {
                children.add(item);
            }
        }
        return children;
    }

    private ListView newList(RowAdapter adapter) {
        ListView list = new ListView(getContext());
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(adapter);
        return list;
    }

    private class RowAdapter extends BaseAdapter {
        private final List<DropdownItemObject> items;
        private int selected;

        RowAdapter(List<DropdownItemObject> items, int selected) {
            this.items = items;
            this.selected = selected;
        }

        void select(int position) {
            selected = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setText(items.get(position).getText());
            view.setTextColor(position == selected ? COLOR_SELECTED : COLOR_NORMAL);
            return view;
        }
    }
}
