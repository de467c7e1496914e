/*
 * Binds fourteen views of a RenmaiDetailActivity to its fields, and clears them again. inject
 * looks up each view through the ButterKnife Finder on the given source, casts it to the field's
 * declared type and stores it on the target. reset sets the same fields back to null. inject must
 * run after the layout holding these ids is in place, because any view it cannot find aborts the
 * binding with an IllegalStateException.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.jumai.R;
import com.allen.jumai.ui.view.CircleImageView;

/** <p>Generated class from Butter Knife</p> */
public class RenmaiDetailActivity$$ViewInjector {
  /**
   * Every lookup follows the same pattern: find by resource id, fail at once if absent, then cast
   * and assign. Lookups run in a fixed order, so if a later view is missing, the fields assigned
   * before it keep their views when the exception propagates. Each cast assumes the layout
   * declares a matching widget type; a mismatch raises ClassCastException instead.
   */
  public static void inject(ButterKnife.Finder finder, RenmaiDetailActivity target, Object source) {
    // One local is reused for every lookup, and each value is read only right after its own
    // assignment.
    View view;
    view = finder.findById(source, R.id.nav_btn);
    // A null result means the id is not in the source's view hierarchy. Every field here is
    // treated as required, so the method stops rather than leave the field null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427344' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button)view;
    view = finder.findById(source, R.id.addressTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427835' for field 'addressTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressTextView = (TextView)view;
    view = finder.findById(source, R.id.userImageView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427828' for field 'userImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is to the app's own CircleImageView rather than a framework widget, so the element
    // with this id must be that class or a subclass of it.
    target.userImageView = (CircleImageView)view;
    view = finder.findById(source, R.id.emailButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427833' for field 'emailButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emailButton = (Button)view;
    view = finder.findById(source, R.id.resourceTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427839' for field 'resourceTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.resourceTextView = (TextView)view;
    view = finder.findById(source, R.id.companyTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427830' for field 'companyTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.companyTextView = (TextView)view;
    view = finder.findById(source, R.id.needTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427841' for field 'needTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.needTextView = (TextView)view;
    // The field and id names differ here (collect_btn to collectButton), as they do for nav_btn;
    // the error message names the field, not the id.
    view = finder.findById(source, R.id.collect_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427827' for field 'collectButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.collectButton = (Button)view;
    view = finder.findById(source, R.id.clsTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427791' for field 'clsTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clsTextView = (TextView)view;
    view = finder.findById(source, R.id.industryTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427831' for field 'industryTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.industryTextView = (TextView)view;
    view = finder.findById(source, R.id.mobileButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427832' for field 'mobileButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mobileButton = (Button)view;
    view = finder.findById(source, R.id.businessTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427837' for field 'businessTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.businessTextView = (TextView)view;
    view = finder.findById(source, R.id.nameTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427778' for field 'nameTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameTextView = (TextView)view;
    view = finder.findById(source, R.id.sexTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427829' for field 'sexTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sexTextView = (TextView)view;
  }

  /**
   * Undoes inject by nulling each field it set, which drops the activity's references to those
   * views; code that uses the fields afterwards gets null.
   */
  public static void reset(RenmaiDetailActivity target) {
    target.navButton = null;
    target.addressTextView = null;
    target.userImageView = null;
    target.emailButton = null;
    target.resourceTextView = null;
    target.companyTextView = null;
    target.needTextView = null;
    target.collectButton = null;
    target.clsTextView = null;
    target.industryTextView = null;
    target.mobileButton = null;
    target.businessTextView = null;
    target.nameTextView = null;
    target.sexTextView = null;
  }
}
