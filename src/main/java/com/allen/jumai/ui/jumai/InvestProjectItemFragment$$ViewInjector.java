package com.allen.jumai.ui.jumai;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.jumai.R;
import com.allen.jumai.ui.view.NxListView;

/**
 * Binds the list and the no-data text; both ids are required in the inflated view.
 */
public class InvestProjectItemFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvestProjectItemFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.course_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427811' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (NxListView) view;
    view = finder.findById(source, R.id.noDataMsg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427810' for field 'textView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.textView = (TextView) view;
  }

  /**
   * Nulls both bound views when the fragment's view is gone.
   */
  public static void reset(InvestProjectItemFragment target) {
    target.listView = null;
    target.textView = null;
  }
}
