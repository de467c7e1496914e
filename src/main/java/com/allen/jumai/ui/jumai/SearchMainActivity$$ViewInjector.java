/*
 * Binds the seven views SearchMainActivity uses for its two-tab search screen into its
 * package-private fields. inject looks up each one through the finder on the given source and
 * casts it into the field, throwing IllegalStateException at the first missing id. reset sets the
 * same fields back to null.
 */
package com.allen.jumai.ui.jumai;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.allen.jumai.R;

public class SearchMainActivity$$ViewInjector
{
    /**
     * Each lookup is a find, a null check and a cast. The first missing id ends injection with a
     * message that names the field, so fields bound after it stay unassigned. A view of the wrong
     * class fails with ClassCastException instead. The lookup order here differs from the field
     * order in the activity, but nothing depends on it.
     */
    public static void inject(final ButterKnife.Finder finder, final SearchMainActivity target, Object source)
    {
        View view;
        view = finder.findById(source, R.id.hotLine);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131427865' for field 'hotLine' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.hotLine = (LinearLayout)view;
        view = finder.findById(source, R.id.nav_btn);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131427344' for field 'navBtn' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.navBtn = (Button)view;
        view = finder.findById(source, R.id.highLine);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131427864' for field 'highLine' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.highLine = (LinearLayout)view;
        // Bound as a LinearLayout even though the activity only attaches a click listener to it,
        // so the layout element must be a LinearLayout or a subclass for the cast to pass.
        view = finder.findById(source, R.id.keywordLayout);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131427825' for field 'keywordLayout' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.keywordLayout = (LinearLayout)view;
        // The field type is the support-library ViewPager, so the layout has to declare that class
        // and not some other pager widget.
        view = finder.findById(source, R.id.viewPager);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131427773' for field 'viewPager' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.viewPager = (ViewPager)view;
        view = finder.findById(source, R.id.highButton);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131427862' for field 'highButton' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.highButton = (Button)view;
        view = finder.findById(source, R.id.hotButton);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131427863' for field 'hotButton' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.hotButton = (Button)view;
    }

    /**
     * Nulls the same seven fields. Activity state that was not injected, such as fragmentList and
     * the fragments, is left alone.
     */
    public static void reset(SearchMainActivity target)
    {
        target.hotLine = null;
        target.navBtn = null;
        target.highLine = null;
        target.keywordLayout = null;
        target.viewPager = null;
        target.highButton = null;
        target.hotButton = null;
    }
}
