/*
 * Binds the dialog builder's two arrow images and three buttons to views in the inflated dialog
 * layout, and clears them again. inject finds each view by id, throws IllegalStateException naming
 * the field when one is missing, and casts it to the field's type. reset nulls the same five
 * fields. DialogBuilder calls inject from initCustomLayout, which its constructor runs, so the
 * fields are set before create() attaches listeners.
 */
package com.allen.jumai.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class CourseClsSelectAlertDialog$DialogBuilder$$ViewInjector {
  /**
   * Stops at the first missing id, so a failure after arrImage2 leaves that field set and the
   * later ones unset. A view of the wrong class throws ClassCastException at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.allen.jumai.ui.view.CourseClsSelectAlertDialog.DialogBuilder target, Object source) {
    View view;
    view = finder.findById(source, 2131427739);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427739' for field 'arrImage2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.arrImage2 = (ImageView) view;
    view = finder.findById(source, 2131427740);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427740' for field 'submitButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submitButton = (Button) view;
    view = finder.findById(source, 2131427736);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427736' for field 'arrImage1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.arrImage1 = (ImageView) view;
    view = finder.findById(source, 2131427735);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427735' for field 'provinceButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.provinceButton = (Button) view;
    view = finder.findById(source, 2131427738);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427738' for field 'cityButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cityButton = (Button) view;
  }

  public static void reset(com.allen.jumai.ui.view.CourseClsSelectAlertDialog.DialogBuilder target) {
    target.arrImage2 = null;
    target.submitButton = null;
    target.arrImage1 = null;
    target.provinceButton = null;
    target.cityButton = null;
  }
}
