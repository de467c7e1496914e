/*
 * Binds the five widgets of the forgot-password screen to ForgetPasswordActivity's fields and
 * clears them again. inject looks up each view by resource id through the supplied finder, casts
 * it to the field's widget type, and stops with an IllegalStateException at the first id that is
 * absent. reset sets the same five fields back to null.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.allen.jumai.R;

public class ForgetPasswordActivity$$ViewInjector {
  /**
   * Lookups run in a fixed order. A missing view stops the method at that point, and any fields
   * assigned before it stay set. The cast assumes the layout declares each id with the matching
   * widget class.
   */
  public static void inject(ButterKnife.Finder finder, final com.allen.jumai.ui.jumai.ForgetPasswordActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.codeEdit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427813' for field 'codeEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.codeEditText = (EditText) view;
    view = finder.findById(source, R.id.mobileEdit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427802' for field 'mobileEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mobileEditText = (EditText) view;
    view = finder.findById(source, R.id.codeButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427812' for field 'codeButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.codeButton = (Button) view;
    view = finder.findById(source, R.id.submitButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427740' for field 'submitButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submitButton = (Button) view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427344' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
  }

  /**
   * Clears exactly the fields that inject assigns, so after this the activity's widget fields are
   * null until inject runs again.
   */
  public static void reset(com.allen.jumai.ui.jumai.ForgetPasswordActivity target) {
    target.codeEditText = null;
    target.mobileEditText = null;
    target.codeButton = null;
    target.submitButton = null;
    target.navButton = null;
  }
}
