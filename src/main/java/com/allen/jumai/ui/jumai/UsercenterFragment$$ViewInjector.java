/*
 * Copies each required view of the user-center layout into the matching field of a
 * UsercenterFragment, and clears those fields again. inject looks up one id at a time through the
 * given ButterKnife finder. It throws IllegalStateException at the first id it cannot find, and
 * otherwise casts the view to the field's declared type. reset sets the same fields back to null.
 * UsercenterFragment.onCreateView calls ButterKnife.inject(this, view), which reaches this class
 * by its name, so the fields are filled before that method attaches any listener.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;

import butterknife.ButterKnife;

import com.allen.jumai.R;

/**
 * Class UsercenterFragment$$ViewInjector
 */
public class UsercenterFragment$$ViewInjector {
    /**
     * Holds no state; both methods are static and take the fragment as an argument, so no instance
     * is needed to use them.
     */
    public UsercenterFragment$$ViewInjector() {
    }

    /**
     * The finder decides how source is searched; the fragment passes its freshly inflated root
     * view. Lookups run in a fixed order and stop at the first missing id, so a layout missing
     * several ids reports only the earliest one in this order, and fields assigned before the
     * failure stay set.
     */
    public static void inject(
            final ButterKnife.Finder finder,
            final com.allen.jumai.ui.jumai.UsercenterFragment target,
            Object source) {


        // Each block follows the same pattern: look up, fail loudly on null, then cast. A view of
        // an incompatible class under this id (for example an ImageView) would pass the null check
        // and throw ClassCastException at the cast.
        View view145 = finder.findById(source, R.id.noaddressTextView);
        if (view145 == null) {
            // The message names the field and suggests @Optional. With that annotation the null
            // check would not apply, and the field would simply stay null.
            throw new IllegalStateException("Required view with id '2131427914' for field 'noaddressTextView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.noaddressTextView = (android.widget.TextView) view145;


        View view330 = finder.findById(source, R.id.userNocenterLayout);
        if (view330 == null) {
            throw new IllegalStateException("Required view with id '2131427909' for field 'userNocenterLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.userNocenterLayout = (android.widget.LinearLayout) view330;


        // The id more_btn and the field moreButton differ in name. The error message names the
        // field, so searching the layout for "moreButton" will not find it.
        View view189 = finder.findById(source, R.id.more_btn);
        if (view189 == null) {
            throw new IllegalStateException("Required view with id '2131427899' for field 'moreButton' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.moreButton = (android.widget.Button) view189;


        View view185 = finder.findById(source, R.id.contactNumTextView);
        if (view185 == null) {
            throw new IllegalStateException("Required view with id '2131427901' for field 'contactNumTextView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.contactNumTextView = (android.widget.TextView) view185;


        View view183 = finder.findById(source, R.id.courseNumTextView);
        if (view183 == null) {
            throw new IllegalStateException("Required view with id '2131427900' for field 'courseNumTextView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.courseNumTextView = (android.widget.TextView) view183;


        View view181 = finder.findById(source, R.id.dateLayout);
        if (view181 == null) {
            throw new IllegalStateException("Required view with id '2131427906' for field 'dateLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.dateLayout = (android.widget.LinearLayout) view181;


        View view320 = finder.findById(source, R.id.rightLayout);
        if (view320 == null) {
            throw new IllegalStateException("Required view with id '2131427907' for field 'rightLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.rightLayout = (android.widget.LinearLayout) view320;


        View view152 = finder.findById(source, R.id.nonameTextView);
        if (view152 == null) {
            throw new IllegalStateException("Required view with id '2131427913' for field 'nonameTextView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.nonameTextView = (android.widget.TextView) view152;


        View view165 = finder.findById(source, R.id.sexTextView);
        if (view165 == null) {
            throw new IllegalStateException("Required view with id '2131427829' for field 'sexTextView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.sexTextView = (android.widget.TextView) view165;


        // nomoreButton and moreButton are separate views under separate ids, though the fragment
        // sends both to the same screen.
        View view146 = finder.findById(source, R.id.nomoreButton);
        if (view146 == null) {
            throw new IllegalStateException("Required view with id '2131427910' for field 'nomoreButton' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.nomoreButton = (android.widget.Button) view146;


        // The layout must declare this id as a RelativeLayout or a subclass of it; all the other
        // container fields here are LinearLayouts.
        View view332 = finder.findById(source, R.id.myRenmaiLayout);
        if (view332 == null) {
            throw new IllegalStateException("Required view with id '2131427896' for field 'myRenmaiLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.myRenmaiLayout = (android.widget.RelativeLayout) view332;


        View view169 = finder.findById(source, R.id.renmaiLayout);
        if (view169 == null) {
            throw new IllegalStateException("Required view with id '2131427902' for field 'renmaiLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.renmaiLayout = (android.widget.LinearLayout) view169;


        // The cast is to the app's own CircleImageView, so the layout must use that class, not a
        // plain ImageView, under this id.
        View view144 = finder.findById(source, R.id.userImageView);
        if (view144 == null) {
            throw new IllegalStateException("Required view with id '2131427828' for field 'userImageView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.userImageView = (com.allen.jumai.ui.view.CircleImageView) view144;


        View view177 = finder.findById(source, R.id.renmaiNumTextView);
        if (view177 == null) {
            throw new IllegalStateException("Required view with id '2131427903' for field 'renmaiNumTextView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.renmaiNumTextView = (android.widget.TextView) view177;


        // Despite the name, the view under rightScrollView must be a LinearLayout or a subclass. A
        // ScrollView there would fail the cast, because ScrollView is not a LinearLayout.
        View view310 = finder.findById(source, R.id.rightScrollView);
        if (view310 == null) {
            throw new IllegalStateException("Required view with id '2131427908' for field 'rightScrollView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.rightScrollView = (android.widget.LinearLayout) view310;


        View view153 = finder.findById(source, R.id.needTextView);
        if (view153 == null) {
            throw new IllegalStateException("Required view with id '2131427841' for field 'needTextView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.needTextView = (android.widget.TextView) view153;


        // usercenterLayout and userNocenterLayout are both required, even though the fragment
        // shows only one of them at a time; the hidden one must still exist in the layout.
        View view342 = finder.findById(source, R.id.usercenterLayout);
        if (view342 == null) {
            throw new IllegalStateException("Required view with id '2131427898' for field 'usercenterLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.usercenterLayout = (android.widget.LinearLayout) view342;


        View view163 = finder.findById(source, R.id.companyTextView);
        if (view163 == null) {
            throw new IllegalStateException("Required view with id '2131427830' for field 'companyTextView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.companyTextView = (android.widget.TextView) view163;


        View view159 = finder.findById(source, R.id.businessTextView);
        if (view159 == null) {
            throw new IllegalStateException("Required view with id '2131427837' for field 'businessTextView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.businessTextView = (android.widget.TextView) view159;


        View view156 = finder.findById(source, R.id.emailTextView);
        if (view156 == null) {
            throw new IllegalStateException("Required view with id '2131427884' for field 'emailTextView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.emailTextView = (android.widget.TextView) view156;


        // contactLayout is looked up here but only becomes clickable once the fragment attaches
        // its listener after inject returns.
        View view333 = finder.findById(source, R.id.contactLayout);
        if (view333 == null) {
            throw new IllegalStateException("Required view with id '2131427795' for field 'contactLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.contactLayout = (android.widget.LinearLayout) view333;


        View view162 = finder.findById(source, R.id.industryTextView);
        if (view162 == null) {
            throw new IllegalStateException("Required view with id '2131427831' for field 'industryTextView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.industryTextView = (android.widget.TextView) view162;


        View view149 = finder.findById(source, R.id.nocompanyTextView);
        if (view149 == null) {
            throw new IllegalStateException("Required view with id '2131427912' for field 'nocompanyTextView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.nocompanyTextView = (android.widget.TextView) view149;


        View view166 = finder.findById(source, R.id.mobileTextView);
        if (view166 == null) {
            throw new IllegalStateException("Required view with id '2131427875' for field 'mobileTextView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mobileTextView = (android.widget.TextView) view166;


        View view151 = finder.findById(source, R.id.nameTextView);
        if (view151 == null) {
            throw new IllegalStateException("Required view with id '2131427778' for field 'nameTextView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.nameTextView = (android.widget.TextView) view151;


        View view283 = finder.findById(source, R.id.messageLayout);
        if (view283 == null) {
            throw new IllegalStateException("Required view with id '2131427904' for field 'messageLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.messageLayout = (android.widget.LinearLayout) view283;


        View view180 = finder.findById(source, R.id.msgNumTextView);
        if (view180 == null) {
            throw new IllegalStateException("Required view with id '2131427905' for field 'msgNumTextView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.msgNumTextView = (android.widget.TextView) view180;


        // nouserImageView is a second CircleImageView, separate from userImageView; the fragment
        // fills the two from different data sources.
        View view148 = finder.findById(source, R.id.nouserImageView);
        if (view148 == null) {
            throw new IllegalStateException("Required view with id '2131427911' for field 'nouserImageView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.nouserImageView = (com.allen.jumai.ui.view.CircleImageView) view148;


        View view160 = finder.findById(source, R.id.resourceTextView);
        if (view160 == null) {
            throw new IllegalStateException("Required view with id '2131427839' for field 'resourceTextView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.resourceTextView = (android.widget.TextView) view160;


    }

    /**
     * Clears the same 29 fields that inject sets, in the same order. This drops the fragment's
     * references to the old view tree. Afterwards, any fragment code that touches one of these
     * fields throws NullPointerException until inject runs again with a new view. Listeners
     * already set on the old views are not removed.
     */
    public static void reset(com.allen.jumai.ui.jumai.UsercenterFragment target) {

        // Only references are cleared here. The views themselves, and any pending callbacks that
        // captured them, are left untouched.
        target.noaddressTextView = null;


        target.userNocenterLayout = null;


        target.moreButton = null;


        target.contactNumTextView = null;


        target.courseNumTextView = null;


        target.dateLayout = null;


        target.rightLayout = null;


        target.nonameTextView = null;


        target.sexTextView = null;


        target.nomoreButton = null;


        target.myRenmaiLayout = null;


        target.renmaiLayout = null;


        target.userImageView = null;


        target.renmaiNumTextView = null;


        target.rightScrollView = null;


        target.needTextView = null;


        target.usercenterLayout = null;


        target.companyTextView = null;


        target.businessTextView = null;


        target.emailTextView = null;


        target.contactLayout = null;


        target.industryTextView = null;


        target.nocompanyTextView = null;


        target.mobileTextView = null;


        target.nameTextView = null;


        target.messageLayout = null;


        target.msgNumTextView = null;


        target.nouserImageView = null;


        target.resourceTextView = null;


    }
}
