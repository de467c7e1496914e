/*
 * Binds the five annotated view fields of ContactListActivity to views found in source, and clears
 * them again. inject looks up each view by its resource id through the finder, in a fixed order.
 * It throws IllegalStateException naming the field when a view is missing, and casts each found
 * view to the field's widget type. reset sets the same fields back to null.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.jumai.R;

public class ContactListActivity$$ViewInjector {
  /**
   * Every lookup here is required. The first missing id stops injection, so that field and all
   * later ones stay unset while earlier ones are already assigned. A view whose class does not
   * match the field's type fails with ClassCastException at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final ContactListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427344' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
    view = finder.findById(source, R.id.contactLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427795' for field 'contactLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.contactLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.listView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427793' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (ListView) view;
    view = finder.findById(source, R.id.searchButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427792' for field 'searchButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.searchButton = (ImageButton) view;
    view = finder.findById(source, R.id.dialogTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427794' for field 'dialogTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dialogTextView = (TextView) view;
  }

  /**
   * Nulls exactly the five fields that inject assigns, dropping the activity's references to its
   * views.
   */
  public static void reset(ContactListActivity target) {
    target.navButton = null;
    target.contactLayout = null;
    target.listView = null;
    target.searchButton = null;
    target.dialogTextView = null;
  }
}
