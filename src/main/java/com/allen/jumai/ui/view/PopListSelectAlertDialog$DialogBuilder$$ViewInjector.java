/*
 * Binds the dialog builder's listView field to the view with id listView, found in the source
 * through the ButterKnife finder, and throws IllegalStateException when that view is missing;
 * reset sets the field back to null.
 */
package com.allen.jumai.ui.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.allen.jumai.R;

public class PopListSelectAlertDialog$DialogBuilder$$ViewInjector {
public static void inject(ButterKnife.Finder finder, final PopListSelectAlertDialog.DialogBuilder target, Object source) {
    View view;
    view = finder.findById(source, R.id.listView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427793' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (ListView) view;
  }

  public static void reset(PopListSelectAlertDialog.DialogBuilder target) {
    target.listView = null;
  }
}
