/*
 * Binds the six header, image and text views of the project-detail screen into the activity's
 * fields, and clears them again. inject looks each id up in source through the finder and throws
 * IllegalStateException when a view is absent. It casts each view to its field's type, so a view
 * of another class gives a ClassCastException, and source must already hold the inflated layout.
 * reset sets the same six fields back to null.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.jumai.R;

public class InvestProjectDetailActivity$$ViewInjector {
  /**
   * Lookups stop at the first missing view: fields bound before it stay set and those after it
   * stay untouched.
   */
  public static void inject(ButterKnife.Finder finder, final InvestProjectDetailActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.titleTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427346' for field 'titleText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleText = (TextView) view;
    view = finder.findById(source, R.id.tipTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427764' for field 'tipTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tipTextView = (TextView) view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427344' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
    view = finder.findById(source, R.id.imageView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427763' for field 'imageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imageView = (ImageView) view;
    view = finder.findById(source, R.id.introTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427765' for field 'introText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.introText = (TextView) view;
    view = finder.findById(source, R.id.ctitleTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427762' for field 'ctitleTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ctitleTextView = (TextView) view;
  }

  /**
   * After this the activity must not touch these views until inject runs again.
   */
  public static void reset(InvestProjectDetailActivity target) {
    target.titleText = null;
    target.tipTextView = null;
    target.navButton = null;
    target.imageView = null;
    target.introText = null;
    target.ctitleTextView = null;
  }
}
