/*
 * Binds SearchHotFragment's single tag cloud by looking up R.id.tagView, throws
 * IllegalStateException if it is absent, and clears the reference in reset.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;

import butterknife.ButterKnife;

import com.allen.jumai.R;
import com.allen.jumai.ui.view.TagCloudLinkView;

public class SearchHotFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchHotFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.tagView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tagView + "' for field 'tagView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A view with this id but of another class fails the cast with ClassCastException.
    target.tagView = (TagCloudLinkView) view;
  }

  public static void reset(SearchHotFragment target) {
    target.tagView = null;
  }
}
