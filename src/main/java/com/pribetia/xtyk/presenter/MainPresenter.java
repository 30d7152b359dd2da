/*
 * Forwards a bottom tab position straight to the main view so it selects that tab.
 */
package com.pribetia.xtyk.presenter;

import android.os.Handler;

import com.pribetia.xtyk.view.interface4view.IMainView;

public class MainPresenter {

  private IMainView mainView;
  private Handler mHandler=new Handler();

  public MainPresenter(IMainView mainView) {
    this.mainView = mainView;
  }

  public void switchTab(int position) {
    mainView.setBottomTabSelect(position);
  }
}
