/*
 * Binds SearchResultListActivity's empty-message text, result list and nav button into its
 * package-private fields. inject looks up each view through the finder, throws
 * IllegalStateException at the first missing one, and casts it into the field. reset sets all
 * three back to null.
 */
package com.allen.jumai.ui.jumai;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.jumai.R;

public class SearchResultListActivity$$ViewInjector
{
    /**
     * Fields after a missing view are never reached, and a view of the wrong class fails at its
     * cast. The list field is bound from msg_listview, so that id must be present in the results
     * layout.
     */
    public static void inject(final ButterKnife.Finder finder, final SearchResultListActivity target, Object source)
    {
        View view;
        view = finder.findById(source, R.id.noDataMsg);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131427810' for field 'textView' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.textView = (TextView)view;
        view = finder.findById(source, R.id.msg_listview);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131427816' for field 'listView' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.listView = (ListView)view;
        view = finder.findById(source, R.id.nav_btn);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131427344' for field 'navButton' was not found. If this view is " + "optional add '@Optional' annotation.");
        }
        target.navButton = (Button)view;
    }

    /**
     * Clears only the three view references; the activity's list data and adapter keep their
     * state.
     */
    public static void reset(SearchResultListActivity target)
    {
        target.textView = null;
        target.listView = null;
        target.navButton = null;
    }
}
