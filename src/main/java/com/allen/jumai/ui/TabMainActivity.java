/*
 * Hosts the five-tab main screen: a pager of five fragments kept in step with a custom tab bar,
 * plus Umeng push, feedback and update setup at start. Tab taps move the pager and swipes move the
 * tab selection, except that the fifth tab opens LoginActivity while MainApplication reports no
 * login. A broadcast receiver, registered in onCreate and unregistered in onDestroy, handles
 * tab-change requests, login notices and incoming push messages; a push message can open a web
 * page built from its id. autoLogin can restore a session from the name and password hash saved in
 * preferences, and it announces success with a LOGIN_SUCCESS broadcast. Back must be pressed twice
 * within two seconds to exit.
 */
package com.allen.jumai.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseFragmentActivity;
import com.allen.jumai.app.MainApplication;
import com.allen.jumai.core.CommonInPacket;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.user.UserEntity;
import com.allen.jumai.model.user.UserRootEntity;
import com.allen.jumai.ui.jumai.ActivityIndexFragment;
import com.allen.jumai.ui.jumai.CourseIndexFragment;
import com.allen.jumai.ui.jumai.InvestProjectIndexFragment;
import com.allen.jumai.ui.jumai.RenmainIndexFragment;
import com.allen.jumai.ui.jumai.UserNoCourseFragment;
import com.allen.jumai.ui.jumai.UsercenterFragment;
import com.allen.jumai.ui.view.CustomerViewPager;
import com.allen.jumai.ui.view.FmTabContainer;
import com.allen.jumai.utils.LogFactory;
import com.allen.jumai.utils.PreferenceManager;
import com.allen.jumai.utils.Strings;
import com.allen.jumai.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.update.UmengUpdateAgent;

public class TabMainActivity extends BaseFragmentActivity {

    private String TAG = "TabMainActivity";

    MyFragmentPagerAdapter adapter;
    @InjectView(R.id.tabContainer)
    FmTabContainer mTabContainer;
    @InjectView(R.id.mainViewPager)
    CustomerViewPager viewPager;
    /**
     * All six fragments are created when the activity object is constructed, before onCreate runs,
     * and each is given this activity.
     */
    Fragment renmaiFragment = new RenmainIndexFragment(this);
    Fragment courseFragment = new CourseIndexFragment(this);
    Fragment investFragment = new InvestProjectIndexFragment(this);
    Fragment activityFragment = new ActivityIndexFragment(this);
    Fragment usercenterFragment = new UsercenterFragment(this);
    Fragment userNoCourseFragment = new UserNoCourseFragment(this);
    /**
     * Array order defines pager positions 0 to 4 and must match the order of the addItem calls on
     * the tab bar, because taps and swipes use the same index on both sides.
     */
    Fragment[] fragments = {renmaiFragment, courseFragment, investFragment, activityFragment, usercenterFragment};
    boolean[] fragmentsUpdateFlag = new boolean[fragments.length];

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime = 0;
    /**
     * Time of the last push message acted on, used to drop repeats that arrive less than a second
     * apart.
     */
    private long excTime = 0;

    public static final String TMP_PATH = "clip_temp.jpg";

    public static final String MESSAGE_RECEIVED_ACTION = "MESSAGE_RECEIVED_ACTION";

    public static final String MESSAGE_LOAD = "MESSAGE_LOAD";

    public static final String MESSAGE_SAVE_PUSH = "MESSAGE_SAVE_PUSH";

    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String MSG_ORDER_ID = "orderId";
    public static final String MSG_TYPE = "type";

    private MessageReceiver mMessageReceiver;

    /**
     * Receives the message with what 1 posted on LOGIN_SUCCESS; handleMessage defers to Handler's
     * default handling.
     */
    Handler mainHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        };
    };

    PushAgent mPushAgent;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_main);
        ButterKnife.inject(this);
        // A limit of 4 with five pages keeps every other page attached while one is shown, so
        // switching tabs never tears down a fragment's view.
        viewPager.setOffscreenPageLimit(4);
        FragmentManager manager = this.getSupportFragmentManager();
        adapter = new MyFragmentPagerAdapter(manager);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Swipes reach MyOnPageChangeListener, which moves the tab bar selection to match.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        mTabContainer.setSelectedTextColor(R.color.skipper, R.color.unsel);
        mTabContainer.addItem(R.drawable.tab1_unsel, R.drawable.tab1_sel, "人脉")
                .addItem(R.drawable.tab2_unsel, R.drawable.tab2_sel, "培训课程")
                .addItem(R.drawable.tab3_unsel, R.drawable.tab3_sel, "投资项目")
                .addItem(R.drawable.tab4_unsel, R.drawable.tab4_sel, "活动")
                .addItem(R.drawable.tab5_unsel, R.drawable.tab5_sel, "我的");
        mTabContainer.setBackgroundResource(R.color.tab_bg);
        mTabContainer.setSelection(0);
        // Position 4 is the "我的" tab. Without a login it launches LoginActivity and leaves the
        // pager where it was; any other case jumps to the page without animation.
        mTabContainer.setOnCheckedListener(new FmTabContainer.OnCheckedListener() {
            @Override
            public void onChecked(int position, View v) {
                if (position == 4 && !MainApplication.getInstance().isLogin) {
                    Intent intent = new Intent(TabMainActivity.this, LoginActivity.class);
                    TabMainActivity.this.startActivity(intent);
                } else {
                    viewPager.setCurrentItem(position, false);
                }
            }
        });

        FeedbackAgent agent = new FeedbackAgent(this);
        agent.openFeedbackPush();

        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();

        mPushAgent.setNotificationPlaySound(1);

        mPushAgent.onAppStart();

        // After 5000 ms the device token is read on the main thread and only logged.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                // UmengRegistrar.getRegistrationId(this)来获取device_token信息
                final String device_token = UmengRegistrar.getRegistrationId(TabMainActivity.this);
                LogFactory.e("设备推送标识---", "======" + device_token);
            }
        };
        handler.postDelayed(runnable, 5000);
        //友盟版本更新
        UmengUpdateAgent.update(this);

        // 注册广播接收器
        registerMessageReceiver();

    }

    /**
     * Must stay paired with unregisterReceiver in onDestroy. A second call would overwrite
     * mMessageReceiver, and only the newest receiver would be unregistered. The high priority
     * affects only ordered broadcasts.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("LOGOUT");
        filter.addAction("LOGIN_SUCCESS");
        filter.addAction("CHANGE_TAB");
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        filter.addAction(MESSAGE_SAVE_PUSH);
        filter.addAction(MESSAGE_LOAD);
        filter.addAction("SHOW_HIDE_READ");
        registerReceiver(mMessageReceiver, filter);
    }

    // 自动登录
    public void autoLogin(final String type, final String orderId) {
        final String userName = PreferenceManager.getString("USERNAME", "USER_NAME");
        final String password = PreferenceManager.getString("USERNAME", "PWD");
        // Runs only when both a saved name and a saved hash exist, such as the ones
        // RegistSecActivity stores after login. Otherwise it returns without any request.
        if (ValueUtil.isStrNotEmpty(userName) && ValueUtil.isStrNotEmpty(password)) {
            SafeAsyncTask<Object> parseJsonDoLoginTask = new SafeAsyncTask<Object>() {
                @Override
                public Object call() throws Exception {
                    // Posts directly with HttpRequest, not getRequest, with 8-second connect and
                    // read timeouts and UTF-8 form fields.
                    HttpRequest httpRequest = HttpRequest.post("http://app.example/index.php?/api/YOUR_API_KEY/tongmai.login");
                    httpRequest.connectTimeout(8000);
                    httpRequest.readTimeout(8000);
                    httpRequest.form("USER_NAME", userName, "UTF-8");
                    // The stored value is already the MD5 hash, so it is sent as-is, matching what
                    // RegistSecActivity.login sends.
                    httpRequest.form("PASSWORD", password, "UTF-8");
                    UserRootEntity loginResponse = null;
                    // Any status other than 200 leaves loginResponse null, which onSuccess treats
                    // as no result.
                    if (httpRequest.ok()) {
                        // 解析数据
                        String result = Strings.toString(httpRequest.bufferedReader());
                        LogFactory.i(TAG, "showMsgs--result:" + result + "----");
                        CommonInPacket<UserRootEntity> inPacket = new CommonInPacket<UserRootEntity>(
                                result);
                        loginResponse = (UserRootEntity) inPacket.parseData(UserRootEntity.class);
                    }
                    return loginResponse;
                }

                @Override
                protected void onPreExecute() throws Exception {
                    super.onPreExecute();
                }

                @Override
                protected void onSuccess(Object result) throws Exception {
                    super.onSuccess(result);
                    // Every failure is silent: a null result, a code other than "0", or an
                    // exception leaves the session state unchanged.
                    if (ValueUtil.isNotEmpty(result)) {
                        UserRootEntity userRootEntity = (UserRootEntity) result;
                        if ("0".equals(userRootEntity.getRESPCODE())) {
                            UserEntity userEntity = userRootEntity.getRESULT();
                            MainApplication.getInstance().isLogin = true;
                            MainApplication.getInstance().userId = userEntity.getUSER_ID();
                            MainApplication.getInstance().userName = userName;
                            MainApplication.getInstance().userEntity = userEntity;
                            // This activity's own MessageReceiver also gets the LOGIN_SUCCESS
                            // broadcast and passes it on to mainHandler.
                            Intent msgIntent = new Intent(
                                    "LOGIN_SUCCESS");
                            TabMainActivity.this.sendBroadcast(msgIntent);
                            LogFactory.e(TAG, "自动登录成功");
                        }
                    }
                }

                @Override
                protected void onException(Exception e) throws RuntimeException {
                    super.onException(e);
                }

                @Override
                protected void onFinally() throws RuntimeException {
                    super.onFinally();
                }
            };
            parseJsonDoLoginTask.execute();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a first press at 10000 ms shows the toast and stores 10000. A second press
            // at 11500 (gap 1500, not over 2000) finishes and calls System.exit(0). A press at
            // 12500 instead (gap 2500) would show the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
                        .show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the key, so the default back handling never finishes the
            // activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab bar in step when the user swipes rather than taps.
            mTabContainer.setSelection(position);
        }

    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered actions without a branch here, such as LOGOUT or MESSAGE_LOAD, are
            // received and ignored.
            if ("CHANGE_TAB".equals(intent.getAction())) {

                // The position defaults to 0, the first tab, when the extra is absent. The tab bar
                // and the pager are both moved, without the login check that applies to tab taps.
                int position = intent.getIntExtra("position", 0);
                mTabContainer.setSelection(position);
                viewPager.setCurrentItem(position);
            } else if ("LOGIN_SUCCESS".equals(intent.getAction())) {
                if (MainApplication.getInstance().isLogin) {
                    mainHandler.sendEmptyMessage(1);
                }
            } else if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                LogFactory.e("TabMainActivity", "-11---" + (System.currentTimeMillis() - excTime));
                // A message within 1000 ms of the last handled one is dropped. excTime moves only
                // when a message is handled, so messages at 0, 600 and 1100 ms handle the first
                // and the third.
                if (System.currentTimeMillis() - excTime >= 1000) {
                    excTime = System.currentTimeMillis();
                    String type = intent.getStringExtra(MSG_TYPE);
                    String orderId = intent.getStringExtra(MSG_ORDER_ID);
                    String title = intent.getStringExtra("t");

                    LogFactory.e("TabMainActivity", "--到这里了没呢---" + type + "---" + orderId);

                    // Opens AdWebActivity only for type "push" with a non-empty orderId, building
                    // the page URL from that id; the "t" extra becomes the title.
                    if ("push".equals(type) && ValueUtil.isStrNotEmpty(orderId)) {
                        Intent ins = new Intent(TabMainActivity.this, AdWebActivity.class);
                        String url = "http://app.push-host.example//data/attachment/html/push/" + orderId + ".html";
                        ins.putExtra("URL", url);
                        ins.putExtra("TITLE", title);
                        startActivity(ins);
                    }

                    System.out.println("===message==========" + orderId);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume to Umeng analytics after the activity's own resume.
        MobclickAgent.onResume(this);
    }

    /**
     * Serves fragments straight from the shared array, so the pager always gets the same instances
     * created with the activity.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        android.support.v4.app.FragmentManager fm;

        MyFragmentPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every item as changed whenever
            // notifyDataSetChanged is called, so it asks for the items again.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments[position];
            Log.i(TAG, "getItem:position=" + position + ",fragment:" + fragment.getClass().getName() + ",fragment.tag=" + fragment.getTag());
            return fragment;
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy. This requires
        // registerMessageReceiver to have run in onCreate, or the field is null.
        unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }
}
