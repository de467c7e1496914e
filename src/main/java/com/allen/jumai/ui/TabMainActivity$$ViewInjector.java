/*
 * Binds TabMainActivity's view pager and tab container to views looked up through a ButterKnife
 * Finder, and throws IllegalStateException when either id is missing. reset sets both fields back
 * to null. The pager is looked up first, so if both views are absent, the error names viewPager.
 */
package com.allen.jumai.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.allen.jumai.R;
import com.allen.jumai.ui.view.CustomerViewPager;
import com.allen.jumai.ui.view.FmTabContainer;

public class TabMainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.allen.jumai.ui.TabMainActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.mainViewPager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427968' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPager = (CustomerViewPager) view;
    view = finder.findById(source, R.id.tabContainer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427966' for field 'mTabContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTabContainer = (FmTabContainer) view;
  }

  /**
   * Clears the same two fields that inject sets, so the activity drops its references to the
   * views.
   */
  public static void reset(com.allen.jumai.ui.TabMainActivity target) {
    target.viewPager = null;
    target.mTabContainer = null;
  }
}
