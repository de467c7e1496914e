/*
 * Binds the single nav_btn view of CourseApplyResultActivity to navButton, throwing
 * IllegalStateException when it is absent, and nulls the field again in reset.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.allen.jumai.R;

public class CourseApplyResultActivity$$ViewInjector {
  /**
   * The found view is cast to Button, so a different widget under that id fails with
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final CourseApplyResultActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427344' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
  }

  public static void reset(CourseApplyResultActivity target) {
    target.navButton = null;
  }
}
