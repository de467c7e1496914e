/*
 * Two-tab screen: a ViewPager holds two ActivityItemFragment pages, built with states 1 and 2, and
 * each page has a button and an indicator text. Tapping a button highlights it and moves the
 * pager, and swiping moves the page and MyOnPageChangeListener highlights to match. Both paths
 * first clear both buttons and hide both texts, then mark one, so only one tab is ever marked.
 * onCreateView stores the fragment in a static field that getInstance returns.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseFragment;
import com.allen.jumai.ui.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;

public class ActivityIndexFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Assigned in onCreateView, so getInstance returns null until a view has been created, then
     * the fragment whose view was created last.
     */
    private static ActivityIndexFragment instance;

    @InjectView(R.id.jiqiBtn)
    Button jiqiBtn;

    @InjectView(R.id.jiqiText)
    TextView jiqiText;

    @InjectView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Position in this list is the pager position: index 0 is the state-1 page and index 1 the
     * state-2 page, and both click and page handlers rely on that order.
     */
    ArrayList<Fragment> fragmentList;
    Fragment jiqiFragment;
    Fragment wangFragment;

    @InjectView(R.id.wangText)
    TextView wangText;

    @InjectView(R.id.wangBtn)
    Button wangBtn;

    private Context context;

    /**
     * Updated only by the page listener.
     */
    int currentIndex;
    /**
     * The context is kept only in a field. A fragment recreated through the no-argument
     * constructor takes the host's in onCreateView and passes it on to its pages.
     */
    public ActivityIndexFragment(Context context) {
        this.context = context;
    }
    /**
     * Used when the system re-creates the fragment.
     */
    public ActivityIndexFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jumai_activity_main, container, false);
        ButterKnife.inject(this, view);
        if (context == null) {
            context = getActivity();
        }
        // With two pages and a limit of 2, the page not shown stays alive instead of being
        // destroyed and rebuilt on every switch.
        viewPager.setOffscreenPageLimit(2);
        instance = this;
        jiqiBtn.setOnClickListener(this);
        wangBtn.setOnClickListener(this);
        // Marks the first tab to match the pager's starting page, since the listener below is
        // attached after setCurrentItem(0) and does not report it.
        jiqiBtn.setSelected(true);
        fragmentList = new ArrayList<Fragment>();
        // The context passed here is the constructor's, or the host activity if none was given.
        jiqiFragment = new ActivityItemFragment(context,1);
        wangFragment = new ActivityItemFragment(context,2);
        fragmentList.add(jiqiFragment);
        fragmentList.add(wangFragment);

        // nested pages are managed by the child fragment manager
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        return view;
    }

    /**
     * Only the two tab buttons register this listener, so one tab is always re-marked after the
     * reset.
     */
    public void onClick(View v) {
        jiqiBtn.setSelected(false);
        wangBtn.setSelected(false);
        jiqiText.setVisibility(View.INVISIBLE);
        wangText.setVisibility(View.INVISIBLE);

        if(v.getId()==R.id.jiqiBtn){
            jiqiBtn.setSelected(true);
            jiqiText.setVisibility(View.VISIBLE);
            // Moving the pager also triggers onPageSelected, which repeats the same highlighting
            // for page 0.
            viewPager.setCurrentItem(0);
        }else if(v.getId()==R.id.wangBtn){
            wangText.setVisibility(View.VISIBLE);
            wangBtn.setSelected(true);
            viewPager.setCurrentItem(1);

        }
    }

    /**
     * Gives other code the fragment that last created its view.
     */
    public static ActivityIndexFragment getInstance(){
        return instance;
    }

    /**
     * Keeps the tabs in step with swipes, applying the same clear-then-mark steps as onClick.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
        public void onPageScrollStateChanged(int arg0) {
        }
        /**
         * Positions other than 0 and 1 would leave both tabs cleared, but the adapter holds only
         * two pages.
         */
        public void onPageSelected(int position) {
            jiqiBtn.setSelected(false);
            wangBtn.setSelected(false);
            jiqiText.setVisibility(View.INVISIBLE);
            wangText.setVisibility(View.INVISIBLE);
            currentIndex = position;
            if(position==0){
                jiqiBtn.setSelected(true);
                jiqiText.setVisibility(View.VISIBLE);
            }else if(position==1){
                wangText.setVisibility(View.VISIBLE);
                wangBtn.setSelected(true);
            }
        }
    }
}
