/*
 * Hosts two project-list pages in a ViewPager under two tab buttons, state "1" first and "2"
 * second, and keeps the buttons' selected state in step with the visible page. onCreateView binds
 * the layout and falls back to the host activity as context. It then builds both
 * InvestProjectItemFragment pages and hands them to the pager through the child fragment manager.
 * A button click selects its tab and moves the pager; a swipe reaches MyOnPageChangeListener,
 * which updates the buttons.
 */
package com.allen.jumai.ui.jumai;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseFragment;
import com.allen.jumai.ui.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;

public class InvestProjectIndexFragment extends BaseFragment implements
        View.OnClickListener {
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.finishButton)
    Button finishButton;
    @InjectView(R.id.ingButton)
    Button ingButton;
    int currentIndex;
    private ArrayList<Fragment> fragmentList;
    private Context context;
    Fragment ingFragment;
    Fragment finishFragment;
    /**
     * Pages keep the passed context; after recreation through the no-argument constructor
     * onCreateView takes the host's.
     */
    public InvestProjectIndexFragment(Context context) {
        this.context = context;
    }
    public InvestProjectIndexFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.jumai_project_index, container, false);
        ButterKnife.inject(this, view);
        if (context == null) {
            context = getActivity();
        }
        // Keeps up to two pages on either side of the current one alive, which here covers both
        // pages.
        viewPager.setOffscreenPageLimit(2);
        ingButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        // Set by hand because setCurrentItem(0) below runs before the page listener is installed,
        // so no onPageSelected call marks the first tab.
        ingButton
                .setSelected(true);
        fragmentList = new ArrayList<Fragment>();
        // Both pages are created anew on every onCreateView, each taking the current context and
        // its state code.
        ingFragment=new InvestProjectItemFragment(context,"1");
        finishFragment=new InvestProjectItemFragment(context,"2");
        fragmentList.add(ingFragment);
        fragmentList.add(finishFragment);
        viewPager
                .setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ingButton) {
            ingButton.setSelected(true);
            finishButton.setSelected(false);
            viewPager.setCurrentItem(0);

        } else if (v.getId() == R.id.finishButton) {
            ingButton.setSelected(false);
            finishButton.setSelected(true);
            viewPager.setCurrentItem(1);

        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Clears both buttons, then selects only the one for position 0 or 1; any other position
         * leaves both unselected. This also runs after onClick's setCurrentItem when the page
         * actually changes.
         */
        @Override
        public void onPageSelected(int position) {
            ingButton.setSelected(false);
            finishButton.setSelected(false);
            currentIndex = position;
            if (position == 0) {
                ingButton.setSelected(true);
            } else if (position == 1) {
                finishButton.setSelected(true);
            }
        }
    }
}
