/*
 * Two-way callback telling the view whether a WeChat binding is needed or not.
 */
package com.pribetia.xtyk.view.interface4view;

public interface ICheckWxBindView {
    void onNeedWxBind();

    void onNotNeedWxBind();
}
