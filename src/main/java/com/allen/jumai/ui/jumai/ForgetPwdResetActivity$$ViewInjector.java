/*
 * Binds the four widgets of the reset-password screen to ForgetPwdResetActivity's fields and
 * clears them again. inject finds each view by resource id through the finder, casts it to the
 * field's widget type, and throws IllegalStateException at the first id it cannot find. reset sets
 * all four fields back to null.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.allen.jumai.R;

public class ForgetPwdResetActivity$$ViewInjector {
  /**
   * Lookups run in a fixed order, nav_btn through conPwdEdit. A missing view ends the method there
   * and leaves the earlier fields already assigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.allen.jumai.ui.jumai.ForgetPwdResetActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427344' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
    view = finder.findById(source, R.id.pwdEdit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427814' for field 'pwdEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pwdEdit = (EditText) view;
    view = finder.findById(source, R.id.submitButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427740' for field 'submitButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submitButton = (Button) view;
    view = finder.findById(source, R.id.conPwdEdit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427815' for field 'conPwdEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.conPwdEdit = (EditText) view;
  }

  /**
   * Clears the same four fields that inject sets.
   */
  public static void reset(com.allen.jumai.ui.jumai.ForgetPwdResetActivity target) {
    target.navButton = null;
    target.pwdEdit = null;
    target.submitButton = null;
    target.conPwdEdit = null;
  }
}
