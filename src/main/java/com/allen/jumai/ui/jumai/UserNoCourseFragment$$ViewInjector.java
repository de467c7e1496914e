/*
 * Binds the fragment's thirteen view fields to views found in an inflated layout, and clears them
 * again. inject takes a finder and a source holding the views, looks each one up by id, checks
 * that it exists and casts it to the field's type. reset sets every one of those fields back to
 * null. UserNoCourseFragment reaches inject through ButterKnife.inject(this, view) in
 * onCreateView, so the fields are filled before its click listeners are attached.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.jumai.ui.view.CircleImageView;

public class UserNoCourseFragment$$ViewInjector {
  /**
   * Lookups run one after another through the shared local view. The first missing id throws
   * IllegalStateException and ends the method, so fields assigned before it stay set and those
   * after it keep their old values.
   */
  public static void inject(ButterKnife.Finder finder, final com.allen.jumai.ui.jumai.UserNoCourseFragment target, Object source) {
    View view;
    view = finder.findById(source, 2131427839);
    // A null result means the source has no view with that id. The message names both the id and
    // the field, so the failing layout entry can be found.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427839' for field 'resourceTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A view of another class under this id throws ClassCastException here, not later when the
    // fragment calls setText on it.
    target.resourceTextView = (TextView) view;
    view = finder.findById(source, 2131427830);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427830' for field 'companyTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.companyTextView = (TextView) view;
    view = finder.findById(source, 2131427835);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427835' for field 'addressTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressTextView = (TextView) view;
    view = finder.findById(source, 2131427831);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427831' for field 'industryTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.industryTextView = (TextView) view;
    view = finder.findById(source, 2131427875);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427875' for field 'mobileTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mobileTextView = (TextView) view;
    view = finder.findById(source, 2131427837);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427837' for field 'businessTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.businessTextView = (TextView) view;
    view = finder.findById(source, 2131427778);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427778' for field 'nameTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameTextView = (TextView) view;
    view = finder.findById(source, 2131427841);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427841' for field 'needTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.needTextView = (TextView) view;
    view = finder.findById(source, 2131427884);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427884' for field 'emailTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emailTextView = (TextView) view;
    view = finder.findById(source, 2131427829);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427829' for field 'sexTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sexTextView = (TextView) view;
    view = finder.findById(source, 2131427895);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427895' for field 'moreButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.moreButton = (Button) view;
    view = finder.findById(source, 2131427828);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427828' for field 'userImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // This field must be the app's CircleImageView, because the fragment calls setImageBitmap on
    // it when the avatar download finishes.
    target.userImageView = (CircleImageView) view;
    view = finder.findById(source, 2131427896);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427896' for field 'myRenmaiLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.myRenmaiLayout = (RelativeLayout) view;
  }

  /**
   * Nulls exactly the thirteen fields that inject sets, so the target no longer references the old
   * view tree. Any code that uses these fields after this must run inject again first.
   */
  public static void reset(com.allen.jumai.ui.jumai.UserNoCourseFragment target) {
    target.resourceTextView = null;
    target.companyTextView = null;
    target.addressTextView = null;
    target.industryTextView = null;
    target.mobileTextView = null;
    target.businessTextView = null;
    target.nameTextView = null;
    target.needTextView = null;
    target.emailTextView = null;
    target.sexTextView = null;
    target.moreButton = null;
    target.userImageView = null;
    target.myRenmaiLayout = null;
  }
}
