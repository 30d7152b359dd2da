/*
 * Interface with no methods, so an implementing view receives no callbacks through it.
 */
package com.pribetia.xtyk.view.interface4view;

public interface IExchangeGiftView {
}
