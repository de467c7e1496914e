/*
 * Binds the two tab buttons, their two indicator texts and the ViewPager of
 * ActivityIndexFragment's layout to its fields. inject looks up each id in source and throws
 * IllegalStateException naming the id and the field when one is missing. reset nulls all five
 * fields.
 */
package com.allen.jumai.ui.jumai;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.jumai.R;

public class ActivityIndexFragment$$ViewInjector {
  /**
   * The source holds the inflated view that the fragment passes to ButterKnife.inject, so ids are
   * resolved inside that view.
   */
  public static void inject(ButterKnife.Finder finder, final com.allen.jumai.ui.jumai.ActivityIndexFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.jiqiBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.jiqiBtn + "' for field 'jiqiBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.jiqiBtn = (Button) view;
    view = finder.findById(source, R.id.jiqiText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.jiqiText + "' for field 'jiqiText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.jiqiText = (TextView) view;
    view = finder.findById(source, R.id.viewPager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.viewPager + "' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast requires the layout's viewPager id to be a support-library ViewPager.
    target.viewPager = (ViewPager) view;
    view = finder.findById(source, R.id.wangText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.wangText + "' for field 'wangText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.wangText = (TextView) view;
    view = finder.findById(source, R.id.wangBtn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.wangBtn + "' for field 'wangBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.wangBtn = (Button) view;
  }

  /**
   * Dropping these references leaves no view of a destroyed layout held by the fragment.
   */
  public static void reset(com.allen.jumai.ui.jumai.ActivityIndexFragment target) {
    target.jiqiBtn = null;
    target.jiqiText = null;
    target.viewPager = null;
    target.wangText = null;
    target.wangBtn = null;
  }
}
