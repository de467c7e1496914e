/*
 * Finds the course list view and the no-data text view by id, casts them and stores them into
 * CourseIndexFragment's fields. It throws IllegalStateException when either view is missing, and
 * reset nulls both fields.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.jumai.R;
import com.allen.jumai.ui.view.NxListView;

public class CourseIndexFragment$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, CourseIndexFragment target, Object source) {
        View view;
        view = finder.findById(source, R.id.course_listview);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                + R.id.course_listview + "' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.listView = (NxListView) view;

        view = finder.findById(source, R.id.noDataMsg);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                + R.id.noDataMsg + "' for field 'textView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.textView = (TextView) view;
    }

    /**
     * Drops the fragment's references to both views. The fields stay null until inject runs again.
     */
    public static void reset(CourseIndexFragment target) {
        target.listView = null;
        target.textView = null;
    }
}
