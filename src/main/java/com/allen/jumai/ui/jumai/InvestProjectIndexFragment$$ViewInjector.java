/*
 * Binds the pager and the two tab buttons of the project index layout into the fragment's fields,
 * and reset nulls all three. inject throws IllegalStateException for any id not found in source
 * and stops binding at that point. It casts each view to its field's type. The fragment passes its
 * freshly inflated view as source, so lookups search that view tree.
 */
package com.allen.jumai.ui.jumai;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.allen.jumai.R;

public class InvestProjectIndexFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvestProjectIndexFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.viewPager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427773' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPager = (ViewPager) view;
    view = finder.findById(source, R.id.finishButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427821' for field 'finishButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finishButton = (Button) view;
    view = finder.findById(source, R.id.ingButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427820' for field 'ingButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ingButton = (Button) view;
  }

  public static void reset(InvestProjectIndexFragment target) {
    target.viewPager = null;
    target.finishButton = null;
    target.ingButton = null;
  }
}
