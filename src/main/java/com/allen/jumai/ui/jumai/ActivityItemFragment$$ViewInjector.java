/*
 * Binds ActivityItemFragment's list view from its layout, throwing IllegalStateException when the
 * activity_listview id is missing, and reset clears it.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;

import butterknife.ButterKnife;

import com.allen.jumai.R;
import com.allen.jumai.ui.view.NxListView;

public class ActivityItemFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.allen.jumai.ui.jumai.ActivityItemFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.activity_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.activity_listview + "' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The view under that id must be an NxListView, or the cast fails.
    target.listView = (NxListView) view;
  }

  public static void reset(com.allen.jumai.ui.jumai.ActivityItemFragment target) {
    target.listView = null;
  }
}
