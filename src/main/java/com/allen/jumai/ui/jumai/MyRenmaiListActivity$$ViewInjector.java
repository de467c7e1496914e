/*
 * Binds the six view fields of MyRenmaiListActivity to views in its layout, and later clears them.
 * inject looks up each resource id through the ButterKnife finder on the given source, fails at
 * once when a view is absent, and casts the found view to the field's type. reset sets the same
 * fields back to null, so it belongs after the views are no longer needed.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.jumai.R;
import com.allen.jumai.ui.view.NxListView;

public class MyRenmaiListActivity$$ViewInjector {
  /**
   * Every lookup is required. The first missing id throws IllegalStateException, so the fields
   * before it are assigned and those after it are untouched. A view of another class fails at the
   * cast with ClassCastException instead.
   */
  public static void inject(ButterKnife.Finder finder, com.allen.jumai.ui.jumai.MyRenmaiListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.noDataMsg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427810' for field 'textView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.textView = (TextView) view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427344' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
    view = finder.findById(source, R.id.del_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427818' for field 'delBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.delBtn = (Button) view;
    view = finder.findById(source, R.id.titleTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427346' for field 'titleTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleTextView = (TextView) view;
    view = finder.findById(source, R.id.editBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427819' for field 'editBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.editBtn = (Button) view;
    view = finder.findById(source, R.id.msg_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427816' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (NxListView) view;
  }

  /**
   * Only the references are dropped; the views themselves and any listeners set on them stay as
   * they are.
   */
  public static void reset(com.allen.jumai.ui.jumai.MyRenmaiListActivity target) {
    target.textView = null;
    target.navButton = null;
    target.delBtn = null;
    target.titleTextView = null;
    target.editBtn = null;
    target.listView = null;
  }
}
