/*
 * One callback asking the implementer to switch to the page at an index.
 */
package com.pribetia.xtyk.view.interface4view;

public interface OnFragmentJumpListener {

    /** 根据index跳到其他页面**/
    void jumpToFragment(int index);
}
