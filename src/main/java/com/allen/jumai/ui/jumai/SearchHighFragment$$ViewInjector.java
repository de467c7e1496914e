/*
 * Binds the eleven widgets of SearchHighFragment's search form from a root object, and clears them
 * again. inject looks up each id through the finder, casts the view to the field's widget type and
 * stores it in the fragment. If an id is absent it throws IllegalStateException naming the id and
 * the target field. Fields assigned before a failing lookup stay set, so a missing id leaves the
 * target partly bound. reset nulls the same eleven fields.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.jumai.R;

public class SearchHighFragment$$ViewInjector {
  /**
   * SearchHighFragment passes its inflated root view as source. The lookups run in a fixed order
   * that differs from the field declaration order, so the first missing id in this order decides
   * which message is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final SearchHighFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.areaLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.areaLayout + "' for field 'areaLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout gives this id a widget other than a
    // RelativeLayout; the same holds for each cast below.
    target.areaLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.classText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.classText + "' for field 'classText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.classText = (TextView) view;
    view = finder.findById(source, R.id.positionLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.positionLayout + "' for field 'positionLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.positionLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.searchButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.searchButton + "' for field 'searchButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.searchButton = (Button) view;
    view = finder.findById(source, R.id.mobileEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.mobileEditText + "' for field 'mobileEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mobileEditText = (EditText) view;
    view = finder.findById(source, R.id.industryText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.industryText + "' for field 'industryText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.industryText = (TextView) view;
    view = finder.findById(source, R.id.positionText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.positionText + "' for field 'positionText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.positionText = (TextView) view;
    view = finder.findById(source, R.id.nameEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.nameEditText + "' for field 'nameEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameEditText = (EditText) view;
    // The id and the field names differ here: id areaText feeds field areaTextView, and the
    // message reports it by the field name.
    view = finder.findById(source, R.id.areaText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.areaText + "' for field 'areaTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.areaTextView = (TextView) view;
    view = finder.findById(source, R.id.industryLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.industryLayout + "' for field 'industryLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.industryLayout = (RelativeLayout) view;
    // Likewise, id classLayout is stored in field clsLayout, which is the name the message uses.
    view = finder.findById(source, R.id.classLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.classLayout + "' for field 'clsLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clsLayout = (RelativeLayout) view;
  }

  /**
   * Drops every reference that inject set so the fragment no longer holds the widgets; it performs
   * no lookups and cannot throw for a missing view.
   */
  public static void reset(SearchHighFragment target) {
    target.areaLayout = null;
    target.classText = null;
    target.positionLayout = null;
    target.searchButton = null;
    target.mobileEditText = null;
    target.industryText = null;
    target.positionText = null;
    target.nameEditText = null;
    target.areaTextView = null;
    target.industryLayout = null;
    target.clsLayout = null;
  }
}
