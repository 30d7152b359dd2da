/*
 * Delivers the current point total as a string, or signals failure.
 */
package com.pribetia.xtyk.view.interface4view;

public interface IMyPointIndexView {
    void reLoadPoint(String point);
    void onFail();
}
