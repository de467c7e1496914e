/*
 * Fills the view fields of a UserInfoActivity from its layout and clears them again. inject looks
 * up each layout id through the ButterKnife finder in source. A missing view raises an
 * IllegalStateException that names the id and the field; a found view is cast to the field's
 * declared type and assigned. reset sets the same 26 fields back to null. inject has to run after
 * the layout is in place, since every lookup searches source; UserInfoActivity calls
 * ButterKnife.inject right after setContentView.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.jumai.R;
import com.allen.jumai.ui.view.CircleImageView;

/**
 * Holds only static methods, so it is used without an instance. Every field it touches has no
 * access modifier in UserInfoActivity, which is why both classes must stay in the same package.
 */
public class UserInfoActivity$$ViewInjector {
  /**
   * Binds the 26 fields one by one in a fixed order. Binding stops at the first id that yields
   * null: fields assigned before it keep their views and the later ones stay as they were, so the
   * target can be left partly bound when the exception escapes. source is handed unchanged to the
   * finder, which decides how to search it.
   */
  public static void inject(ButterKnife.Finder finder, final com.allen.jumai.ui.jumai.UserInfoActivity target, Object source) {
    // One local is reused for every lookup; each block overwrites it before reading it, so no view
    // carries over from one field to the next.
    View view;
    // Lookup, null check and assignment repeat for every field below; only the id, the message
    // text and the cast type change from block to block.
    view = finder.findById(source, R.id.companyTextView);
    if (view == null) {
      // The message carries the numeric id as a fixed string together with the field name, so the
      // failure can be traced to one view even where resource names are not shown.
      throw new IllegalStateException("Required view with id '" 
          + "2131427830" + "' for field 'companyTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Java's cast is the only type check here: if the layout puts a different view class under
    // this id, a ClassCastException is thrown at this line instead of the IllegalStateException
    // above.
    target.companyTextView = (TextView) view;
    view = finder.findById(source, R.id.industryTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427831" + "' for field 'industryTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.industryTextView = (TextView) view;
    view = finder.findById(source, R.id.logoutButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427868" + "' for field 'logoutButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    // logoutButton is bound as a LinearLayout, so the layout must give this id a LinearLayout or a
    // subclass of it; the activity only needs it as a click target.
    target.logoutButton = (LinearLayout) view;
    view = finder.findById(source, R.id.mobileTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427875" + "' for field 'mobileTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mobileTextView = (TextView) view;
    view = finder.findById(source, R.id.businessLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427887" + "' for field 'businessLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.businessLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.nameTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427778" + "' for field 'nameTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameTextView = (TextView) view;
    view = finder.findById(source, R.id.userImageLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427869" + "' for field 'userImageLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userImageLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.needTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427841" + "' for field 'needTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.needTextView = (TextView) view;
    view = finder.findById(source, R.id.sexLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427885" + "' for field 'sexLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sexLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.companyLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427876" + "' for field 'companyLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.companyLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.emailLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427882" + "' for field 'emailLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emailLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.modifyPwdButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427867" + "' for field 'modifyPwdButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    // modifyPwdButton and navButton are the only two fields cast to Button.
    target.modifyPwdButton = (Button) view;
    view = finder.findById(source, R.id.resourceTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427839" + "' for field 'resourceTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.resourceTextView = (TextView) view;
    view = finder.findById(source, R.id.sexTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427829" + "' for field 'sexTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sexTextView = (TextView) view;
    view = finder.findById(source, R.id.addressLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427878" + "' for field 'addressLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.needLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427893" + "' for field 'needLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.needLayout = (RelativeLayout) view;
    // Here the id name nav_btn differs from the field name, so the lookup uses R.id.nav_btn while
    // the error message names the field navButton.
    view = finder.findById(source, R.id.nav_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427344" + "' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.navButton = (Button) view;
    view = finder.findById(source, R.id.resourceLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427890" + "' for field 'resourceLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.resourceLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.nameLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427871" + "' for field 'nameLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.userImageView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427828" + "' for field 'userImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // userImageView is the only field cast to the custom CircleImageView type; the activity later
    // fills it with a downloaded bitmap or a default drawable.
    target.userImageView = (CircleImageView) view;
    view = finder.findById(source, R.id.businessTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427837" + "' for field 'businessTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.businessTextView = (TextView) view;
    view = finder.findById(source, R.id.positionTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427790" + "' for field 'positionTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.positionTextView = (TextView) view;
    view = finder.findById(source, R.id.industryLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427852" + "' for field 'industryLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.industryLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.addressTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427835" + "' for field 'addressTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressTextView = (TextView) view;
    view = finder.findById(source, R.id.positionLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427856" + "' for field 'positionLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.positionLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.emailTextView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131427884" + "' for field 'emailTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A new InjectView field in UserInfoActivity needs one more block like these and a matching
    // null assignment in reset; otherwise it stays unset, or keeps its view after reset.
    target.emailTextView = (TextView) view;
  }

  /**
   * Drops all 26 view references that inject set, so the target no longer holds its views. It does
   * no lookups and cannot fail for a non-null target, so it also works on a target that inject
   * left only partly bound.
   */
  public static void reset(com.allen.jumai.ui.jumai.UserInfoActivity target) {
    target.companyTextView = null;
    target.industryTextView = null;
    target.logoutButton = null;
    target.mobileTextView = null;
    target.businessLayout = null;
    target.nameTextView = null;
    target.userImageLayout = null;
    target.needTextView = null;
    target.sexLayout = null;
    target.companyLayout = null;
    target.emailLayout = null;
    target.modifyPwdButton = null;
    target.resourceTextView = null;
    target.sexTextView = null;
    target.addressLayout = null;
    target.needLayout = null;
    target.navButton = null;
    target.resourceLayout = null;
    target.nameLayout = null;
    target.userImageView = null;
    target.businessTextView = null;
    target.positionTextView = null;
    target.industryLayout = null;
    target.addressTextView = null;
    target.positionLayout = null;
    target.emailTextView = null;
  }
}
