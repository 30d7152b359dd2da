/*
 * A single callback asking the implementer to refresh its page.
 */
package com.pribetia.xtyk.view.interface4view;

public interface OnRefreshListener {

    /** 刷新页面 **/
    void doRefresh();
}
