/*
 * Binds MessageListActivity's three view fields to views looked up by resource id in the given
 * source, and clears them again. inject throws IllegalStateException as soon as any lookup returns
 * null, so a layout lacking one of these ids fails at binding time; reset nulls all three fields.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.jumai.R;
import com.allen.jumai.ui.view.NxListView;

public class MessageListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MessageListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.noDataMsg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427810' for field 'textView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the noDataMsg view is a TextView; a view of another type would throw
    // ClassCastException here.
    target.textView = (TextView) view;
    view = finder.findById(source, R.id.msg_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427816' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (NxListView) view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427344' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
  }

  public static void reset(MessageListActivity target) {
    target.textView = null;
    target.listView = null;
    target.navButton = null;
  }
}
