/*
 * Shows four intro pages in a swipeable pager; the last page holds a button that opens
 * TabMainActivity and closes this screen. The page views are inflated once in onCreate and kept in
 * a list. The pager adapter adds and removes those same view objects as pages come and go, and a
 * page listener tracks the current index.
 */
package com.allen.jumai.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;

import com.allen.jumai.R;

import java.util.ArrayList;

public class GuideActivity extends Activity implements View.OnClickListener {
    private ViewPager mViewPager;

    private ImageButton startBtn;
    /**
     * 当前页索引
     */
    private int currIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity);

        // 初始化控件
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        LayoutInflater mLi = LayoutInflater.from(this);
        // Inflated with no parent, so each page view can be added to the pager later; it gets a
        // parent only in instantiateItem.
        View view0 = mLi.inflate(R.layout.navigate_view0, null);
        View view1 = mLi.inflate(R.layout.navigate_view1, null);
        View view2 = mLi.inflate(R.layout.navigate_view2, null);
        View view3 = mLi.inflate(R.layout.navigate_view3, null);
        // The start button is in the last page's layout, so it is found through view3 rather than
        // through the activity.
        startBtn = (ImageButton) view3.findViewById(R.id.startAppButton);
        startBtn.setOnClickListener(this);
        final ArrayList<View> views = new ArrayList<View>();
        views.add(view0);
        views.add(view1);
        views.add(view2);
        views.add(view3);
        // One title per page. getPageTitle indexes this list by page position, so it must stay as
        // long as views.
        final ArrayList<String> titles = new ArrayList<String>();
        titles.add("①");
        titles.add("②");
        titles.add("③");
        titles.add("④");
        // Each page object is the view itself: instantiateItem adds the cached view and returns
        // it, isViewFromObject matches by identity, and destroyItem removes that view so it can be
        // added again later.
        PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(views.get(position));
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(views.get(position));
                return views.get(position);
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        // The page count stays four, since views never changes after this point.
        mPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startAppButton:
                // Calling finish after starting the main screen removes the guide from the back
                // stack, so Back from the main screen does not return here.
                Intent intent = new Intent(this, TabMainActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Builds a one-pixel slide from the previous index, also for a jump of more than one page
         * (as when a restored pager comes back to its page). The animation is never started or
         * attached, so it has no effect on screen.
         */
        @Override
        public void onPageSelected(int position) {
            // Default slide from the old index to the new one, kept when no branch below replaces
            // it, as for a jump from 0 to 3.
            Animation animation = new TranslateAnimation(currIndex, position, 0, 0);
            // Each branch covers a move to an adjacent page and builds the same values as the
            // default. For example, from 2 to 3, case 3 sees currIndex == 2 and makes
            // TranslateAnimation(2, 3, 0, 0).
            switch (position) {
                case 0:
                    if (currIndex == position + 1) {
                        animation = new TranslateAnimation(position + 1, position, 0, 0);
                    }
                    break;
                case 1:
                    if (currIndex == position - 1) {
                        animation = new TranslateAnimation(position - 1, position, 0, 0);
                    } else if (currIndex == position + 1) {
                        animation = new TranslateAnimation(position + 1, position, 0, 0);
                    }
                    break;
                case 2:
                    if (currIndex == position - 1) {
                        animation = new TranslateAnimation(position - 1, position, 0, 0);
                    } else if (currIndex == position + 1) {
                        animation = new TranslateAnimation(position + 1, position, 0, 0);
                    }
                    break;
                case 3:
                    if (currIndex == position - 1) {
                        animation = new TranslateAnimation(position - 1, position, 0, 0);
                    } else if (currIndex == position + 1) {
                        animation = new TranslateAnimation(position + 1, position, 0, 0);
                    }
                    break;
            }
            // Updated only after the animation values are chosen, since those read the previous
            // index.
            currIndex = position;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

}
