/*
 * Binds the eleven annotated widgets of CourseApplyActivity to views found in source, and clears
 * them again. There are seven text fields plus the submit, two gender and nav buttons. inject
 * looks up each id through the finder in a fixed order, throws IllegalStateException naming the
 * field when a view is missing, and casts each view to its field's widget type. reset nulls the
 * same eleven fields.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.allen.jumai.R;

public class CourseApplyActivity$$ViewInjector {
  /**
   * Every lookup is required. The first missing id aborts the method, leaving that field and all
   * later ones unset while earlier ones keep their views. The finder decides how source is
   * searched for each id. A view of the wrong class under an id fails with ClassCastException at
   * the cast rather than with the message above.
   */
  public static void inject(ButterKnife.Finder finder, final CourseApplyActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.qqEdit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427806' for field 'qqEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.qqEdit = (EditText) view;
    view = finder.findById(source, R.id.companyEdit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427801' for field 'companyEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.companyEdit = (EditText) view;
    view = finder.findById(source, R.id.cardNoEdit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427805' for field 'cardNoEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cardNoEdit = (EditText) view;
    view = finder.findById(source, R.id.nameEdit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427798' for field 'nameEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameEdit = (EditText) view;
    // The field name submitButton differs from the layout id submitBtn, and the error message
    // names the field, not the id.
    view = finder.findById(source, R.id.submitBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427797' for field 'submitButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submitButton = (Button) view;
    view = finder.findById(source, R.id.addressEdit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427804' for field 'addressEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressEdit = (EditText) view;
    // womanButton and manButton are bound as plain Buttons; the activity treats their selected
    // state as a two-way gender choice.
    view = finder.findById(source, R.id.womanButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427800' for field 'womanButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.womanButton = (Button) view;
    view = finder.findById(source, R.id.mobileEdit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427802' for field 'mobileEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mobileEdit = (EditText) view;
    view = finder.findById(source, R.id.emailEdit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427803' for field 'emailEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emailEdit = (EditText) view;
    view = finder.findById(source, R.id.manButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427799' for field 'manButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.manButton = (Button) view;
    // nav_btn is the id the other screens in this package also bind to navButton.
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427344' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
  }

  /**
   * Drops all eleven references that inject assigns, so the activity no longer points at its
   * views.
   */
  public static void reset(CourseApplyActivity target) {
    target.qqEdit = null;
    target.companyEdit = null;
    target.cardNoEdit = null;
    target.nameEdit = null;
    target.submitButton = null;
    target.addressEdit = null;
    target.womanButton = null;
    target.mobileEdit = null;
    target.emailEdit = null;
    target.manButton = null;
    target.navButton = null;
  }
}
