/*
 * Binds the back button and list view of the contact list screen to ImTalkListActivity's fields
 * and clears them again. Each missing view throws IllegalStateException at the point it is looked
 * up.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.allen.jumai.R;

public class ImTalkListActivity$$ViewInjector {
  /**
   * nav_btn is looked up first. If it is missing, listView is never assigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.allen.jumai.ui.jumai.ImTalkListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427344' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
    view = finder.findById(source, R.id.listView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427793' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (ListView) view;
  }

  public static void reset(com.allen.jumai.ui.jumai.ImTalkListActivity target) {
    target.navButton = null;
    target.listView = null;
  }
}
