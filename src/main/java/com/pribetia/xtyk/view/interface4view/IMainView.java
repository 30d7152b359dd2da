/*
 * Lets a caller select the main screen's bottom tab by position.
 */
package com.pribetia.xtyk.view.interface4view;

public interface IMainView {

    void setBottomTabSelect(int position);
}
