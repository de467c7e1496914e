/*
 * Looks up the four views of AdWebActivity by id and stores them in its package-visible fields,
 * and clears them again in reset. ButterKnife.inject(this) in the activity's onCreate reaches
 * inject, so setContentView must run first or every lookup fails.
 */
package com.allen.jumai.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.jumai.R;

public class AdWebActivity$$ViewInjector {
  /**
   * A lookup that finds no view throws IllegalStateException at once, so a layout missing any of
   * the four ids stops injection at that field, and fields set before it stay set. The casts
   * assume the ids name a TextView, a WebView and two Buttons; any other view type raises
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.allen.jumai.ui.AdWebActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.titleTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427346' for field 'titleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleView = (TextView) view;
    view = finder.findById(source, R.id.webView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427347' for field 'webView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.webView = (WebView) view;
    view = finder.findById(source, R.id.shairBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427345' for field 'shairBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shairBtn = (Button) view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427344' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
  }

  /**
   * Nulls all four fields so the activity no longer holds its views; any later use of them throws
   * NullPointerException.
   */
  public static void reset(com.allen.jumai.ui.AdWebActivity target) {
    target.titleView = null;
    target.webView = null;
    target.shairBtn = null;
    target.navButton = null;
  }
}
