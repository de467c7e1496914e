/*
 * Binds the six views of the detail screen's layout to the fields of an ActivityDetailActivity and
 * clears them again. inject looks up each id through the finder in source, then casts the view and
 * stores it in its field. If any id is missing it throws IllegalStateException naming the id and
 * the field. Lookups run in a fixed order, so the fields before a missing view are already
 * assigned when it throws. reset sets the same six fields back to null.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.jumai.R;

public class ActivityDetailActivity$$ViewInjector {
  /**
   * Each view is cast to its field's type, so a view of another type under one of these ids fails
   * with ClassCastException rather than the missing-view message.
   */
  public static void inject(ButterKnife.Finder finder, final com.allen.jumai.ui.jumai.ActivityDetailActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.imageView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.imageView + "' for field 'imageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imageView = (ImageView) view;
    view = finder.findById(source, R.id.titleTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.titleTextView + "' for field 'titleText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleText = (TextView) view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.nav_btn + "' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
    view = finder.findById(source, R.id.introTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.introTextView + "' for field 'introText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.introText = (TextView) view;
    view = finder.findById(source, R.id.ctitleTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ctitleTextView + "' for field 'ctitleTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ctitleTextView = (TextView) view;
    view = finder.findById(source, R.id.tipTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tipTextView + "' for field 'tipTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tipTextView = (TextView) view;
  }

  /**
   * Clears only the fields inject sets, so the target stops holding on to views from an old
   * layout.
   */
  public static void reset(com.allen.jumai.ui.jumai.ActivityDetailActivity target) {
    target.imageView = null;
    target.titleText = null;
    target.navButton = null;
    target.introText = null;
    target.ctitleTextView = null;
    target.tipTextView = null;
  }
}
