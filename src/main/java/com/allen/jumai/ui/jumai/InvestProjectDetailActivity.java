/*
 * Shows one investment project: onCreate inflates the detail layout, binds the views, then passes
 * the projectId extra from the starting intent to loadData. loadData checks for a network and
 * requests that project. On a response code of "0" it fills the title, introduction text and
 * image; otherwise it shows the server's message. A progress dialog is shown before the request
 * and hidden again in onFinally, and the navigation button closes the screen.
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
import com.allen.jumai.model.projectdetail.ProjectDetailRootEntity;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.ValueUtil;
import com.squareup.picasso.Picasso;

/**
 * 投资项目详情
 */
public class InvestProjectDetailActivity extends BaseActivity implements
        View.OnClickListener {
    @InjectView(R.id.titleTextView)
    TextView titleText;
    @InjectView(R.id.tipTextView)
    TextView tipTextView;
    @InjectView(R.id.nav_btn)
    Button navButton;
    @InjectView(R.id.imageView)
    ImageView imageView;
    @InjectView(R.id.introTextView)
    TextView introText;
    @InjectView(R.id.ctitleTextView)
    TextView ctitleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jumai_activity_detail);
        ButterKnife.inject(this);
        // The starting intent must carry extras holding a "projectId" string; that value is sent
        // as PROJECT_ID.
        String projectId= getIntent().getExtras().getString("projectId");

        loadData(projectId);
        ctitleTextView.setText("投资项目详情");
        tipTextView.setText("投资项目介绍");
        navButton.setOnClickListener(this);
    }

    public void loadData(final String projectId) {
        final SafeAsyncTask<Object> task = new SafeAsyncTask<Object>() {
            @Override
            public Object call() throws Exception {
                MapParams mapParams=new MapParams();
                mapParams.put("PROJECT_ID",projectId);
                return getRequest("tongmai.get_project_detail", mapParams.toMap(),ProjectDetailRootEntity.class);
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                showProgress("请稍侯…");
            }

            @Override
            protected void onSuccess(Object result) throws Exception {
                super.onSuccess(result);
                if (ValueUtil.isNotEmpty(result)) {
                    ProjectDetailRootEntity userRootEntity = (ProjectDetailRootEntity) result;
                    // Only RESPCODE "0" counts as success; any other code shows RESPMSG and leaves
                    // the views as they were.
                    if ("0".equals(userRootEntity.getRESPCODE())) {
                        titleText.setText(userRootEntity.getRESULT().getTITLE());
                        introText.setText(userRootEntity.getRESULT().getCONTENT());
                        // Picasso fetches the image URL asynchronously and sets it into imageView
                        // when it arrives.
                        Picasso.with(InvestProjectDetailActivity.this).load(userRootEntity.getRESULT().getIMAGE_URL()).into(imageView);
                    } else {
                        showMessage(userRootEntity.getRESPMSG());
                    }
                } else {
                    showMessage("出错");
                }

            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
                e.printStackTrace();
                showMessage("请检查网络连接是否正常");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                hideProgress();
            }
        };
        // Without a network the task never runs, so no progress dialog appears and onFinally is
        // not reached; only the message is shown.
        if (CommonUtils.hasAvailNetwork(InvestProjectDetailActivity.this)) {
            task.execute();
        } else {
            showMessage("请检查网络连接是否正常");
        }
    }

    @Override
    public void onClick(View v) {
        // Every click routed here closes the activity; navButton is the only view registered.
        finish();
    }
}
