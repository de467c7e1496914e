/*
 * Binds the five widgets of RegistActivity's layout into its fields, and clears them again. inject
 * looks each view up by resource id through the Finder on the given source, casts it to the
 * field's type, and throws IllegalStateException at the first view that is missing. Fields
 * assigned before a failure stay set.
 */
package com.allen.jumai.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.allen.jumai.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class RegistActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegistActivity target, Object source) {
    View view;
    // The field names differ from the resource ids: regist_btn fills submitButton and
    // username_text fills phoneText, so the layout must keep these ids.
    view = finder.findById(source, R.id.regist_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427920' for field 'submitButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submitButton = (Button) view;
    view = finder.findById(source, R.id.code_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427749' for field 'codeText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.codeText = (EditText) view;
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427344' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
    view = finder.findById(source, R.id.codeButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427812' for field 'codeButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.codeButton = (Button) view;
    view = finder.findById(source, R.id.username_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427747' for field 'phoneText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.phoneText = (EditText) view;
  }

  /**
   * Nulls every field inject assigns, so the activity stops holding its views.
   */
  public static void reset(RegistActivity target) {
    target.submitButton = null;
    target.codeText = null;
    target.navButton = null;
    target.codeButton = null;
    target.phoneText = null;
  }
}
