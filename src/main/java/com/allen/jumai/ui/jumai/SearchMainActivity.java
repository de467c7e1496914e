/*
 * Hosts two search tabs, a "high" fragment and a "hot" fragment, in a ViewPager. Each tab has a
 * button and an underline view. Tapping a button selects its page and sets the button and
 * underline state directly. Swiping reaches onPageSelected, which clears both tabs and then marks
 * the one for the new position. Tapping the keyword bar opens SearchKeywordActivity, and the nav
 * button closes the screen.
 */
package com.allen.jumai.ui.jumai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseFragmentActivity;
import com.allen.jumai.ui.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 搜索首页
 */
public class SearchMainActivity extends BaseFragmentActivity implements View.OnClickListener {
    @InjectView(R.id.nav_btn)
    Button navBtn;
    @InjectView(R.id.hotLine)
    LinearLayout hotLine;
    @InjectView(R.id.highLine)
    LinearLayout highLine;

    @InjectView(R.id.keywordLayout)
    LinearLayout keywordLayout;

    @InjectView(R.id.viewPager)
    ViewPager viewPager;

    @InjectView(R.id.highButton)
    Button highButton;
    @InjectView(R.id.hotButton)
    Button hotButton;

    private ArrayList<Fragment> fragmentList;
    /**
     * Last position reported by onPageSelected: 0 for the high tab, 1 for the hot tab.
     */
    int currentIndex;

    Fragment highFragment;
    Fragment hotFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jumai_search_main);
        ButterKnife.inject(this);

        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either one.
        viewPager.setOffscreenPageLimit(2);

        highButton.setOnClickListener(this);
        hotButton.setOnClickListener(this);

        keywordLayout.setOnClickListener(this);
        navBtn.setOnClickListener(this);

        // Marks page 0 by hand because setCurrentItem(0) below runs before the page-change
        // listener is attached, so no callback sets the initial state. The underline visibility
        // for that first page comes from the layout.
        highButton.setSelected(true);

        fragmentList = new ArrayList<Fragment>();

        highFragment = new SearchHighFragment(this);
        hotFragment = new SearchHotFragment(this);

        // The order of insertion fixes the page indices, 0 for high and 1 for hot, which onClick
        // and onPageSelected both assume.
        fragmentList.add(highFragment);
        fragmentList.add(hotFragment);

        FragmentManager fm = getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fm, fragmentList);
        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nav_btn) {
            finish();
        } else if (v.getId() == R.id.highButton) {
            // Sets the tab state at once. When the page actually changes, setCurrentItem also
            // fires onPageSelected, which writes the same state again.
            highButton.setSelected(true);
            hotButton.setSelected(false);
            viewPager.setCurrentItem(0);
            highLine.setVisibility(View.VISIBLE);
            hotLine.setVisibility(View.INVISIBLE);
        } else if (v.getId() == R.id.hotButton) {
            highButton.setSelected(false);
            hotButton.setSelected(true);
            viewPager.setCurrentItem(1);
            highLine.setVisibility(View.INVISIBLE);
            hotLine.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.keywordLayout) {
            Intent intent = new Intent(this, SearchKeywordActivity.class);
            startActivity(intent);
        }

    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Resets both tabs first so that exactly one ends up marked. A position other than 0
            // or 1 would leave neither tab selected.
            highButton.setSelected(false);
            hotButton.setSelected(false);
            highLine.setVisibility(View.INVISIBLE);
            hotLine.setVisibility(View.INVISIBLE);

            currentIndex = position;
            if (position == 0) {
                highLine.setVisibility(View.VISIBLE);
                highButton.setSelected(true);
            } else if (position == 1) {
                hotLine.setVisibility(View.VISIBLE);
                hotButton.setSelected(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }
}
