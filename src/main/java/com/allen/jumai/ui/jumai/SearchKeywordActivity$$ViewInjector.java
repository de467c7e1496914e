/*
 * Binds the three widgets SearchKeywordActivity needs from its layout into its package-private
 * fields. inject looks up each id through the finder on the given source, stops with an
 * IllegalStateException at the first id that is missing, and casts the view into its field. reset
 * sets the same three fields back to null.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.allen.jumai.R;

public class SearchKeywordActivity$$ViewInjector
{
    /**
     * Lookups run in a fixed order, so a missing view leaves every later field unassigned. A view
     * whose class doesn't match its field fails at the cast with a ClassCastException.
     */
    public static void inject(final ButterKnife.Finder finder, final SearchKeywordActivity target, Object source)
    {
        View view;
        view = finder.findById(source, R.id.keyEditText);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131427861' for field 'keywordEditText' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.keywordEditText = (EditText)view;
        view = finder.findById(source, R.id.nav_btn);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131427344' for field 'navButton' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.navButton = (Button)view;
        view = finder.findById(source, R.id.keywordListView);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131427826' for field 'listView' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.listView = (ListView)view;
    }

    /**
     * Only drops the references; it does not touch listeners or adapters already set on these
     * views.
     */
    public static void reset(SearchKeywordActivity target)
    {
        target.keywordEditText = null;
        target.navButton = null;
        target.listView = null;
    }
}
