/*
 * Shows one paged list of investment projects, filtered by its state code, in a pull-to-refresh
 * list view. onCreateView binds the views, restores state from the arguments, attaches an adapter
 * over the shared list and loads the current page. Refresh resets to page 1 and reloads, while
 * load-more advances the page and appends. loadData fetches a page, replaces or extends list,
 * passes the paging info to the list view and switches between the list and the no-data text.
 * Tapping a row opens AdWebActivity with that project's title and content URL.
 */
package com.allen.jumai.ui.jumai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseFragment;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.project.ProjectEntity;
import com.allen.jumai.model.project.ProjectListEntity;
import com.allen.jumai.model.project.ProjectRootEntity;
import com.allen.jumai.ui.AdWebActivity;
import com.allen.jumai.ui.adapter.ProjectAdapter;
import com.allen.jumai.ui.view.NxListView;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.ValueUtil;

import java.util.ArrayList;
import java.util.List;

public class InvestProjectItemFragment extends BaseFragment {
    @InjectView(R.id.course_listview)
    NxListView listView;
    @InjectView(R.id.noDataMsg)
    TextView textView;
    private ProjectAdapter adapter;
    /**
     * Shared with the adapter; loadData changes it in place and then notifies the adapter.
     */
    private List<ProjectEntity> list = new ArrayList<ProjectEntity>();
    /**
     * One-based page number sent as CURRENT_PAGE; refresh sets it to 1 and load-more raises it by
     * one.
     */
    private int currentPage = 1;
    private int SIZE_PER_PAGE = 15;
    private int totalPage;
    private String TAG = "InvestProjectItemFragment";
    private Context context;
    private String state;//1：进行中 2：结束

    public InvestProjectItemFragment(Context context, String state) {
        this.context = context;
        this.state = state;
        // Kept in the arguments too, so a page the system re-creates gets its state back.
        Bundle args = new Bundle();
        args.putString("STATE", state);
        setArguments(args);
    }

    public InvestProjectItemFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.jumai_project_item, container, false);
        ButterKnife.inject(this, view);
        // Re-created by the system through the empty constructor: take the host as context.
        if (context == null) {
            context = getActivity();
        }
        // Read from the arguments on every view creation, so the arguments must hold STATE; for a
        // constructed page this rewrites the same value.
        state = getArguments().getString("STATE");
        adapter = new ProjectAdapter(context, list);
        listView.setAdapter(adapter);
        loadData(0);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        listView.setNoDataMsg("");
        listView.setDoRefreshOnUIChanged(false);
        listView.setOnRefreshListener(new NxListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 before loadData(0) makes a refresh fetch the first page and
                // replace everything loaded so far.
                currentPage = 1;
                loadData(0);
            }
        });
        listView.setOnLoadListener(new NxListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request and rolled back if the request fails or
                // cannot run.
                currentPage++;
                loadData(1);

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list view's positions run one ahead of list indexes, so tapped position 1
                // opens list.get(0).
                ProjectEntity projectEntity = list.get(position - 1);
                Intent intent = new Intent(context, AdWebActivity.class);
                intent.putExtra("TITLE", projectEntity.getTITLE());
                intent.putExtra("URL", projectEntity.getCONTENT_URL());
                intent.putExtra("TYPE", "2");//2 投资项目
                intent.putExtra("isShair",1);
                startActivity(intent);
            }
        });
        return view;
    }


    /**
     * type 0 replaces list with the fetched page (first load and refresh). type 1 appends it
     * (load-more) and is the only case in which a failure steps currentPage back.
     */
    public void loadData(final int type) {
        final SafeAsyncTask<Object> task = new SafeAsyncTask<Object>() {
            @Override
            public Object call() throws Exception {
                MapParams mapParams = new MapParams();
                // Each request sends the page number, the fixed page size of 15 and the state
                // code, all as strings.
                mapParams.put("CURRENT_PAGE", String.valueOf(currentPage)).put("PAGE_SIZE", String.valueOf(SIZE_PER_PAGE)).put("STATE", state);
                return getRequest(
                        "tongmai.get_project_list", mapParams.toMap(), ProjectRootEntity.class);
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                showProgress("请稍侯…", context);

            }

            @Override
            protected void onSuccess(Object result) throws Exception {
                super.onSuccess(result);
                if (ValueUtil.isNotEmpty(result)) {
                    ProjectRootEntity userRootEntity = (ProjectRootEntity) result;
                    if ("0".equals(userRootEntity.getRESPCODE())) {
                        ProjectListEntity projectListEntity = userRootEntity.getRESULT();
                        // A TOTAL_PAGE of 0 hides the list and shows the no-data text instead; the
                        // value must parse as an integer.
                        if (Integer.parseInt(projectListEntity.getTOTAL_PAGE()) > 0) {
                            listView.setVisibility(View.VISIBLE);
                            textView.setVisibility(View.GONE);
                        } else {
                            listView.setVisibility(View.GONE);
                            textView.setVisibility(View.VISIBLE);
                        }
                        if (type == 1) {
                            list.addAll(projectListEntity.getLIST());
                        } else {
                            list.clear();
                            list.addAll(projectListEntity.getLIST());
                        }
                        adapter.notifyDataSetChanged(list);
                        totalPage = Integer.parseInt(projectListEntity.getTOTAL_PAGE());
                        listView.setTotalPage(totalPage);
                        listView.setCurrentPage(currentPage);
                        // Scrolls to the first row of the current page; for example, page 3 with
                        // 15 rows per page selects position 30.
                        listView.setSelection((currentPage - 1) * SIZE_PER_PAGE);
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
                if (type == 1) {
                    currentPage--;
                }
                showMessage("请检查网络连接是否正常");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                // Both completion calls run whichever kind of load this was, so neither the
                // refresh nor the load-more indicator stays active after the task ends.
                listView.onLoadMoreComplete();
                listView.onRefreshComplete();
                hideProgress();
            }
        };
        if (CommonUtils.hasAvailNetwork(context)) {
            task.execute();
        } else {
            // Without a network the task is skipped, so the indicators are ended here rather than
            // in onFinally, and a load-more attempt gives back its page number.
            listView.onLoadMoreComplete();
            listView.onRefreshComplete();
            if (type == 1) {
                currentPage--;
            }
            showMessage("请检查网络连接是否正常");
        }
    }


}
