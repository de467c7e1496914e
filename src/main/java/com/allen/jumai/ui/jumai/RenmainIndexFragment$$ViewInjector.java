/*
 * Binds the three view fields of RenmainIndexFragment from an inflated layout and clears them
 * again. inject looks up each id through the finder on the given source, throws
 * IllegalStateException if any view is absent, and casts each result to its field's type. reset
 * sets the same three fields back to null.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.allen.jumai.R;
import com.allen.jumai.ui.view.PullToRefreshView;

public class RenmainIndexFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.allen.jumai.ui.jumai.RenmainIndexFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.main_pull_refresh_view);
    // Each lookup fails at once, so a layout that lacks a later id throws after the earlier fields
    // have already been assigned.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427822' for field 'mPullToRefreshView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPullToRefreshView = (PullToRefreshView) view;
    view = finder.findById(source, R.id.listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427719' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (ListView) view;
    view = finder.findById(source, R.id.goTopButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427823' for field 'topButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topButton = (ImageButton) view;
  }

  public static void reset(com.allen.jumai.ui.jumai.RenmainIndexFragment target) {
    target.mPullToRefreshView = null;
    target.listView = null;
    target.topButton = null;
  }
}
