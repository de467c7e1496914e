/*
 * Shows the detail of one activity record. onCreate inflates the layout, binds the views, sets two
 * fixed header labels and passes the "activityId" intent extra to loadData. loadData builds a task
 * that requests "tongmai.get_activity_detail" with that id. It shows a progress message before the
 * request and hides it in onFinally. A response code of "0" fills the title, the intro text and
 * the image; any other code shows the server's message. The task runs only when a network is
 * available, and the nav button closes the screen.
 */
package com.allen.jumai.ui.jumai;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.activitydetail.ActivityDetailRootEntity;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.ValueUtil;
import com.squareup.picasso.Picasso;

public class ActivityDetailActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.imageView)
    ImageView imageView;

    @InjectView(R.id.titleTextView)
    TextView titleText;

    @InjectView(R.id.nav_btn)
    Button navButton;

    @InjectView(R.id.introTextView)
    TextView introText;

    @InjectView(R.id.ctitleTextView)
    TextView ctitleTextView;

    @InjectView(R.id.tipTextView)
    TextView tipTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jumai_activity_detail);
        // The binding must follow setContentView, because the views are looked up in the content
        // view it installs.
        ButterKnife.inject(this);
        ctitleTextView.setText("活动详情");
        tipTextView.setText("活动介绍");
        // The launching intent must carry extras with an "activityId" string; the value is sent
        // unchanged as ACTIVITY_ID.
        String id = getIntent().getExtras().getString("activityId");

        loadData(id);

        navButton.setOnClickListener(this);
    }

    public void loadData(final String activityId)  {

        SafeAsyncTask parseJsonDoGetCodeTask = new SafeAsyncTask() {

            // Builds the single-parameter request and returns the parsed ActivityDetailRootEntity,
            // which onSuccess then casts back.
            public Object call() throws Exception {
                MapParams mapParams = new MapParams();
                mapParams.put("ACTIVITY_ID", activityId);
                return getRequest("tongmai.get_activity_detail",
                        mapParams.toMap(), ActivityDetailRootEntity.class);
            }
            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                showProgress("请稍侯…");
            }

            @Override
            protected void onSuccess(Object result) throws Exception {
                super.onSuccess(result);
                // An empty result is reported with a generic error message and leaves the views
                // untouched.
                if (ValueUtil.isNotEmpty(result)) {
                    ActivityDetailRootEntity userRootEntity = (ActivityDetailRootEntity) result;
                    // Success is the string "0"; calling equals on the literal also covers a null
                    // code without a NullPointerException.
                    if("0".equals(userRootEntity.getRESPCODE())){
                        titleText.setText(userRootEntity.getRESULT().getTITLE());
                        introText.setText(userRootEntity.getRESULT().getCONTENT());
                        // The image is loaded by URL into imageView, with this activity as the
                        // context.
                        Picasso.with(ActivityDetailActivity.this).load(userRootEntity.getRESULT().getIMAGE_URL()).into(imageView);

                    }else{
                        showMessage(userRootEntity.getRESPMSG());
                    }
                }else{
                    showMessage("出错");
                }
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
                e.printStackTrace();
                // Any exception from the request gets the same network-check message as the
                // no-network branch below.
                showMessage("请检查网络连接是否正常");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                hideProgress();

            }

        };

        // Without a network the task is never executed, so no progress message is shown and none
        // needs hiding.
        if(CommonUtils.hasAvailNetwork(this)){
            parseJsonDoGetCodeTask.execute();
        }else{
            showMessage("请检查网络连接是否正常");
        }

    }
    /**
     * Only navButton registers this listener, so every click that reaches here ends the activity.
     */
    public void onClick(View v) {
        this.finish();
    }
}
