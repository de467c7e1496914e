/*
 * Binds the five widgets of PhotoPreviewActivity's layout into its fields, and clears them again.
 * inject looks each view up by resource id through the Finder on the given source and casts it to
 * the field's type. It throws IllegalStateException at the first missing view, so any fields
 * assigned before that point stay set. reset nulls the same five fields.
 */
package com.allen.jumai.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.jumai.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class PhotoPreviewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PhotoPreviewActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.viewPager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427773' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the element with this id is a ViewPager; a different widget type fails here
    // with ClassCastException.
    target.viewPager = (ViewPager) view;
    view = finder.findById(source, R.id.totalIndex);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427934' for field 'tv_totalIndex' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv_totalIndex = (TextView) view;
    view = finder.findById(source, R.id.saveButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427935' for field 'saveButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.saveButton = (ImageButton) view;
    view = finder.findById(source, R.id.currentIndex);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427933' for field 'tv_currentIndex' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv_currentIndex = (TextView) view;
    view = finder.findById(source, R.id.back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427575' for field 'iv_back' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.iv_back = (ImageView) view;
  }

  /**
   * Clears exactly the fields inject assigns, so the activity no longer holds references to its
   * views.
   */
  public static void reset(PhotoPreviewActivity target) {
    target.viewPager = null;
    target.tv_totalIndex = null;
    target.saveButton = null;
    target.tv_currentIndex = null;
    target.iv_back = null;
  }
}
