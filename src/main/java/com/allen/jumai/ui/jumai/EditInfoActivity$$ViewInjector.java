/*
 * Binds EditInfoActivity's five views by id: the back and save buttons, the hint label, the title
 * label and the text input. Each view is cast and stored into the field of the same name. A
 * missing view raises IllegalStateException with the id and field name, so the activity's layout
 * must be set before inject runs. reset nulls the five fields.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.jumai.R;

public class EditInfoActivity$$ViewInjector {

    /**
     * Fields are assigned in lookup order, so a failure partway through leaves the earlier fields
     * set.
     */
    public static void inject(ButterKnife.Finder finder, EditInfoActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.nav_btn);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                + R.id.nav_btn + "' for field 'navButton' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.navButton = (Button) view;

        view = finder.findById(source, R.id.saveBtn);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                + R.id.saveBtn + "' for field 'saveButton' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.saveButton = (Button) view;

        view = finder.findById(source, R.id.tipTextView);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                + R.id.tipTextView + "' for field 'tipTextView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tipTextView = (TextView) view;

        view = finder.findById(source, R.id.ctitleTextView);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                + R.id.ctitleTextView + "' for field 'ctitleTextView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.ctitleTextView = (TextView) view;

        view = finder.findById(source, R.id.editText);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                + R.id.editText + "' for field 'editText' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The view must be an EditText or a subclass of it, or the cast throws ClassCastException.
        target.editText = (EditText) view;
    }

    /**
     * Clears every reference that inject stored, leaving all five fields null.
     */
    public static void reset(EditInfoActivity target) {
        target.navButton = null;
        target.saveButton = null;
        target.tipTextView = null;
        target.ctitleTextView = null;
        target.editText = null;
    }
}
