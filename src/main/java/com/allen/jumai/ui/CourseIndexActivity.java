/*
 * Shows a paged course list that refreshes on pull and appends pages on scroll. Tapping a row
 * opens the course details, and a view inside a row whose tag holds the course id opens the apply
 * screen. Every load goes through loadData, which requests one page of CURRENT_PAGE and PAGE_SIZE
 * from tongmai.get_course_list on a background task. It then either replaces or extends the shared
 * list and tells the adapter. currentPage is shared state: callers set or bump it before loadData,
 * and a failed or offline append rolls it back so the list view's page counters match what is
 * shown.
 */
package com.allen.jumai.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.course.CourseEntity;
import com.allen.jumai.model.course.CourseListEntity;
import com.allen.jumai.model.course.CourseRootEntity;
import com.allen.jumai.ui.adapter.CourseAdapter;
import com.allen.jumai.ui.jumai.CourseApplyActivity;
import com.allen.jumai.ui.jumai.CourseDetailActivity;
import com.allen.jumai.ui.view.NxListView;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.ValueUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseIndexActivity extends BaseActivity {
    @InjectView(R.id.course_listview)
    NxListView listView;
    @InjectView(R.id.noDataMsg)
    TextView textView;

    private Context context;
    /**
     * The adapter gets this same list instance and loadData changes it in place, so the field must
     * not be pointed at a new list.
     */
    private List<CourseEntity> list = new ArrayList<CourseEntity>();

    /**
     * 1-based page index sent as CURRENT_PAGE; once a request succeeds it names the last page
     * loaded.
     */
    private int currentPage = 1;
    private int totalPage;
    private int SIZE_PER_PAGE = 15;
    private CourseAdapter adapter;

    private String TAG = "CourseIndexFragment";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jumai_course_main);
        ButterKnife.inject(this);
        context = this;
        // Reads the course id from the clicked view's tag; a missing tag becomes the text "null"
        // through String.valueOf.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = String.valueOf(v.getTag());
                Intent intent = new Intent(context, CourseApplyActivity.class);
                intent.putExtra("courseId", id);
                startActivity(intent);
            }
        };
        adapter = new CourseAdapter(context, list, listener);
        listView.setAdapter(adapter);
        // The first load runs as a replace (type 0) before the refresh and load-more listeners are
        // attached; its finally step still calls the list view's completion methods.
        loadData(0);


        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        listView.setNoDataMsg("");
        listView.setDoRefreshOnUIChanged(false);
        listView.setOnRefreshListener(new NxListView.OnRefreshListener() {
            public void onRefresh() {
                currentPage = 1;
                loadData(0);
            }
        });
        listView.setOnLoadListener(new NxListView.OnLoadMoreListener() {
            public void onLoadMore() {
                // The page number goes up before the request; a failed load rolls it back.
                currentPage = currentPage + 1;
                loadData(1);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions run one ahead of the list: position 1 reads list index 0.
                CourseEntity course = list.get(position - 1);
                Intent intent = new Intent(context, CourseDetailActivity.class);
                intent.putExtra("ID", course.getCOURSE_ID());
                intent.putExtra("TITLE", course.getCOURSE_TITLE());
                intent.putExtra("URL", course.getCONTENT_URL());
                intent.putExtra("isShair", 1);
                startActivity(intent);
            }
        });
    }


    /**
     * type 1 appends the fetched page to list, and any other value clears the list first. The
     * request runs only when a network is available; otherwise the same rollback and completion
     * steps as a failed request run here directly.
     */
    public void loadData(final int type) {
        SafeAsyncTask parseJsonDoGetCodeTask = new SafeAsyncTask() {
            @Override
            public Object call() throws Exception {
                MapParams mapParams = new MapParams();
                mapParams.put("CURRENT_PAGE", String.valueOf(currentPage)).put("PAGE_SIZE", String.valueOf(SIZE_PER_PAGE));
                return getRequest("tongmai.get_course_list", mapParams.toMap(), CourseRootEntity.class);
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
                    CourseRootEntity userRootEntity = (CourseRootEntity) result;
                    String respCode = userRootEntity.getRESPCODE();
                    if ("0".equals(respCode)) {
                        CourseListEntity entity = userRootEntity.getRESULT();
                        // TOTAL_PAGE arrives as text. A count of 0 swaps the list for the no-data
                        // message, and any positive count shows the list.
                        if (Integer.parseInt(entity.getTOTAL_PAGE()) > 0) {
                            listView.setVisibility(View.VISIBLE);
                            textView.setVisibility(View.GONE);
                        } else {
                            listView.setVisibility(View.GONE);
                            textView.setVisibility(View.VISIBLE);
                        }
                        if (type == 1) {
                            list.addAll(entity.getLIST());
                        } else {
                            list.clear();
                            list.addAll(entity.getLIST());
                        }
                        adapter.notifyDataSetChanged(list);
                        totalPage = Integer.parseInt(entity.getTOTAL_PAGE());
                        listView.setTotalPage(totalPage);
                        listView.setCurrentPage(currentPage);
                        // Scrolls to the first row of the page just loaded: page 3 at 15 per page
                        // selects item 30, and a refresh on page 1 selects item 0.
                        listView.setSelection((currentPage - 1) * SIZE_PER_PAGE);
                    } else {
                        // Any response code other than "0" shows the server's message and leaves
                        // the list and page counters as they were.
                        String msg = userRootEntity.getRESPMSG();
                        showMessage(msg);
                    }
                } else {
                    showMessage("出错");
                }
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
                e.printStackTrace();
                // Only an append moved currentPage forward, so only an append steps it back; a
                // refresh stays on page 1.
                if (type == 1) {
                    currentPage--;
                }
                showMessage("请检查网络连接是否正常");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                // Runs after success or failure, so the list's refresh and load-more indicators
                // stop and the progress shown in onPreExecute is hidden either way.
                super.onFinally();
                listView.onLoadMoreComplete();
                listView.onRefreshComplete();
                hideProgress();
            }
        };
        if (CommonUtils.hasAvailNetwork(context)) {
            parseJsonDoGetCodeTask.execute();
        } else {
            // Same rollback as onException. No progress was shown on this path, so there is
            // nothing to hide.
            if (type == 1) {
                currentPage--;
            }
            listView.onLoadMoreComplete();
            listView.onRefreshComplete();
            showMessage("请检查网络连接是否正常");
        }


    }


}
