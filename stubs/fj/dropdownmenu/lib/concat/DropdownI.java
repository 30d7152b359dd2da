// Stand-in for the dropdown menu library's DropdownI: the callbacks of a DropdownColumnView.
package fj.dropdownmenu.lib.concat;

import android.view.View;

import fj.dropdownmenu.lib.pojo.DropdownItemObject;

public interface DropdownI {
    /** A one-column list: the picked row. */
    interface SingleRow {
        void onSingleChanged(DropdownItemObject item);
    }

    /** A two-column list: the picked row of the left column, then of the right one. */
    interface DoubleRow {
        void onDoubleSingleChanged(DropdownItemObject item);

        void onDoubleChanged(DropdownItemObject item);
    }

    /** A panel of the caller's own layout: the inflated view, for the caller to bind. */
    interface RandomView {
        void onRandom(View view);
    }
}
