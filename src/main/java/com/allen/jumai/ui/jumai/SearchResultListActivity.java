/*
 * Runs a student search once and shows the matches. onCreate reads a keyword and six optional
 * filters from the launching intent, sets up the adapter, and calls loadData. loadData sends them
 * to the "tongmai.search_student" request, appends the returned entities to list and refreshes the
 * adapter. Tapping a row opens RenmaiDetailActivity with that entry's stuId. A per-row button
 * hands the entry to CommonUtils.goToCallOrIm.
 */
package com.allen.jumai.ui.jumai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.renmai.RenmaiEntity;
import com.allen.jumai.model.searchrenmai.SearchRenmaiEntity;
import com.allen.jumai.ui.adapter.RenmaiAdapter;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.ValueUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表页面
 */
public class SearchResultListActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.noDataMsg)
    TextView textView;

    @InjectView(R.id.msg_listview)
    ListView listView;

    @InjectView(R.id.nav_btn)
    Button navButton;

    private List<RenmaiEntity> list = new ArrayList<RenmaiEntity>();
    private RenmaiAdapter adapter;

    /**
     * Search criteria taken from the launching intent. SearchKeywordActivity sets only "keyword",
     * so in that flow the other six stay null.
     */
    private String keyword, name, mobile, area, cls, position,industry;

    private String  TAG    = "SearchResultListActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jumai_search_renmai_list);
        ButterKnife.inject(this);

        keyword = getIntent().getStringExtra("keyword");

        name = getIntent().getStringExtra("name");
        mobile = getIntent().getStringExtra("mobile");
        area = getIntent().getStringExtra("area");
        cls = getIntent().getStringExtra("cls");
        position = getIntent().getStringExtra("position");
        industry = getIntent().getStringExtra("industry");


        // One listener serves every row. Each clickable row view must carry its list index as an
        // Integer tag, or the unboxing cast and list.get fail.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local position shadows the position field that holds the search criterion.
                int position = (Integer) v.getTag();
                RenmaiEntity entity = list.get(position);

                CommonUtils.goToCallOrIm(SearchResultListActivity.this, entity);
            }
        };

        adapter = new RenmaiAdapter(this, list, listener);
        listView.setAdapter(adapter);

        navButton.setOnClickListener(this);

        // Called after the adapter is attached, so results appended in onSuccess have somewhere to
        // be shown.
        loadData();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RenmaiEntity item = list.get(position);

                Intent intent = new Intent(SearchResultListActivity.this, RenmaiDetailActivity.class);
                intent.putExtra("stuId", item.getSTU_ID());
                startActivity(intent);
            }
        });
    }

    /**
     * Results are only appended and never cleared, so list accumulates the rows from every call
     * made on this instance.
     */
    public void loadData() {
        SafeAsyncTask<Object> parseJsonDoGetCodeTask = new SafeAsyncTask<Object>() {
            @Override
            public Object call() throws Exception {
                MapParams mapParams = new MapParams();
                // The industry filter goes out under the key "HANG". Every criterion is put into
                // the map even when its extra was absent.
                mapParams.put("KEYWORD", keyword)
                        .put("NAME", name)
                        .put("MOBILE", mobile)
                        .put("AREA", area)
                        .put("CLS", cls)
                        .put("HANG", industry)
                        .put("POSITION", position);

                // The parsed SearchRenmaiEntity is returned as an Object and cast back in
                // onSuccess.
                return getRequest("tongmai.search_student", mapParams.toMap(), SearchRenmaiEntity.class);
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                showProgress("请稍侯…");
            }

            @Override
            protected void onSuccess(final Object result) throws Exception {
                super.onSuccess(result);

                if (ValueUtil.isNotEmpty(result)) {
                    SearchRenmaiEntity userRootEntity = (SearchRenmaiEntity) result;
                    // "0" marks success. Putting the literal first means a missing RESPCODE falls
                    // to the else branch instead of throwing, and that branch shows the server's
                    // RESPMSG.
                    if ("0".equals(userRootEntity.getRESPCODE())) {
                        list.addAll(userRootEntity.getRESULT());
                        // Uses the adapter's overload that takes the list, after appending to the
                        // same list instance.
                        adapter.notifyDataSetChanged(list);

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
                // Shows the same text as the offline branch in loadData, so any failure in the
                // task is reported to the user as a connection problem.
                showMessage("请检查网络连接是否正常");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                // Hides the progress dialog shown in onPreExecute, whether the task succeeded or
                // threw.
                hideProgress();
            }
        };

        // When offline the task is never executed, so no progress dialog appears and only the
        // message is shown.
        if (CommonUtils.hasAvailNetwork(this)) {
            parseJsonDoGetCodeTask.execute();
        } else {
            showMessage("请检查网络连接是否正常");
        }
    }

    @Override
    public void onClick(View v) {
        // Only navButton registers this listener, so every click that reaches here closes the
        // screen.
        finish();
    }
}
