/*
 * Looks up the six views that CourseDetailActivity's layout must hold, by resource id through the
 * given Finder. Each view is cast and stored into the matching field of the activity, and reset
 * clears the same fields. inject must run after the layout is set, because any lookup that returns
 * null ends in an IllegalStateException naming the id and the field.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.jumai.R;

public class CourseDetailActivity$$ViewInjector {

    /**
     * Views are looked up and stored one at a time in a fixed order. If a later id is missing, the
     * fields assigned before it stay set when the exception leaves. source is handed back to the
     * Finder for every lookup, so the Finder decides where the ids are searched.
     */
    public static void inject(ButterKnife.Finder finder, CourseDetailActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.titleView);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                + R.id.titleView + "' for field 'titleView' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast follows the field's declared type. A view of another class under this id fails
        // with ClassCastException, not with the missing-view message.
        target.titleView = (TextView) view;

        view = finder.findById(source, R.id.webView);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                + R.id.webView + "' for field 'webView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.webView = (WebView) view;

        view = finder.findById(source, R.id.nav_btn);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                + R.id.nav_btn + "' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.navButton = (Button) view;

        view = finder.findById(source, R.id.shairBtn);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                + R.id.shairBtn + "' for field 'shairButton' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.shairButton = (Button) view;

        view = finder.findById(source, R.id.applyBtn);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                + R.id.applyBtn + "' for field 'applyButton' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.applyButton = (Button) view;

        view = finder.findById(source, R.id.shairApplyBtn);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                + R.id.shairApplyBtn + "' for field 'shairApplyButton' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.shairApplyButton = (Button) view;
    }

    /**
     * Sets all six fields back to null, dropping the activity's references to the views that
     * inject stored.
     */
    public static void reset(CourseDetailActivity target) {
        target.titleView = null;
        target.webView = null;
        target.navButton = null;
        target.shairButton = null;
        target.applyButton = null;
        target.shairApplyButton = null;
    }
}
