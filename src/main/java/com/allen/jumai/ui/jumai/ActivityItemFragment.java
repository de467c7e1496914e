/*
 * One paged list of activities, filtered by a state value that the constructor also keeps in the
 * arguments. onCreateView binds the list, attaches an adapter over the fragment's list and loads
 * the first page. It wires pull-to-refresh, which resets currentPage to 1 and reloads with type 0,
 * and load-more, which increments currentPage and loads with type 1. loadData requests
 * "tongmai.get_activity_list" with STATE, CURRENT_PAGE and PAGE_SIZE; type 0 replaces the list's
 * contents and type 1 appends. currentPage is shared by these paths, and a load-more that throws
 * or finds no network moves it back so the same page is asked for again. Tapping a row opens
 * AdWebActivity with that row's title and URL.
 */
package com.allen.jumai.ui.jumai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseFragment;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.activity.ActivityEntity;
import com.allen.jumai.model.activity.ActivityListEntity;
import com.allen.jumai.model.activity.ActivityRootEntity;
import com.allen.jumai.ui.AdWebActivity;
import com.allen.jumai.ui.adapter.ActivityAdapter;
import com.allen.jumai.ui.view.NxListView;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.ValueUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityItemFragment extends BaseFragment{

    @InjectView(R.id.activity_listview)
    NxListView listView;
    /**
     * The adapter is built over this same list instance, so onSuccess changes its contents in
     * place and then notifies the adapter.
     */
    private List<ActivityEntity> list = new ArrayList<ActivityEntity>();
    private ActivityAdapter adapter;
    private int currentPage = 1;// 当前页
    private int totalPage;
    /**
     * Used both as the request's PAGE_SIZE and to work out the scroll position of a page.
     */
    private int SIZE_PER_PAGE = 15;	// 每页显示个数
    private String TAG = "ActivityIndexFragment";

    private Context context;
    /**
     * 1 or 2 as passed by ActivityIndexFragment, sent as the STATE filter.
     */
    private int state;

    public ActivityItemFragment(Context context,int state) {
        this.context = context;
        this.state = state;
        // Kept in the arguments too, so a page the system re-creates gets its state back.
        Bundle args = new Bundle();
        args.putInt("STATE", state);
        setArguments(args);
    }
    public ActivityItemFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jumai_activity_item, container, false);
        ButterKnife.inject(this, view);
        // Re-created by the system through the empty constructor: take the host as context.
        if (context == null) {
            context = getActivity();
        }
        // Reads state back from the arguments, so a page must have been created through the
        // two-argument constructor, which sets them.
        state = getArguments().getInt("STATE");

        adapter = new ActivityAdapter(context, list);
        listView.setAdapter(adapter);
        //0为首次加载
        loadData(0);

        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        listView.setNoDataMsg("");
        listView.setDoRefreshOnUIChanged(false);
        listView.setOnRefreshListener(new NxListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1, and type 0 makes onSuccess replace the list instead of
                // appending to it.
                currentPage = 1;
                loadData(0);
            }
        });

        listView.setOnLoadListener(new NxListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; rolled back when the request fails or cannot run.
                currentPage++;
                loadData(1);
            }
        });



        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                // Row positions run one ahead of list indices here, so the row at position 1 opens
                // list.get(0).
                ActivityEntity item = list.get(position-1);
                Intent intent = new Intent(context, AdWebActivity.class);
                intent.putExtra("TITLE", item.getTITLE());
                intent.putExtra("URL", item.getCONTENT_URL());
                // TYPE "3" and isShair 1 are passed unchanged for AdWebActivity to read.
                intent.putExtra("TYPE", "3");

                intent.putExtra("isShair",1);

                startActivity(intent);

            }
        });

        return view;
    }

    public void loadData(final int type)  {
        SafeAsyncTask parseJsonDoGetCodeTask = new SafeAsyncTask() {
            public Object call() throws Exception {
                MapParams mapParams = new MapParams();
                // state and currentPage are read when call runs, so they carry the values current
                // at that moment, including a load-more's increment.
                mapParams.put("STATE", String.valueOf(state))
                        .put("CURRENT_PAGE", String.valueOf(currentPage ))
                        .put("PAGE_SIZE", String.valueOf(SIZE_PER_PAGE ));
                return getRequest("tongmai.get_activity_list",
                        mapParams.toMap(), ActivityRootEntity.class);
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                showProgress("请稍侯…",context);
            }

            @Override
            protected void onSuccess(Object result) throws Exception {
                super.onSuccess(result);
                if (ValueUtil.isNotEmpty(result)) {
                    ActivityRootEntity userRootEntity = (ActivityRootEntity) result;
                    if("0".equals(userRootEntity.getRESPCODE())){
                        ActivityListEntity entity = userRootEntity.getRESULT();
                        // TOTAL_PAGE arrives as a string; a value of 0 or less hides the list and
                        // any positive value shows it.
                        if(Integer.parseInt(entity.getTOTAL_PAGE()) > 0){
                            listView.setVisibility(View.VISIBLE);
                        }else{
                            listView.setVisibility(View.GONE);
                        }

                        // Load-more appends the new page after the rows already shown; the first
                        // load and refresh replace them.
                        if (type == 1) {
                            list.addAll(entity.getLIST());
                        } else {
                            list.clear();
                            list.addAll(entity.getLIST());
                        }

                        adapter.notifyDataSetChanged(list);
                        // Passes the server's page count and the page just loaded to the list
                        // view.
                        totalPage = Integer.parseInt(entity.getTOTAL_PAGE());
                        listView.setTotalPage(totalPage);
                        listView.setCurrentPage(currentPage);
                        // Scrolls to the first row of the page just loaded: with currentPage 3 and
                        // 15 per page, selection is (3 - 1) * 15 = 30.
                        listView.setSelection( (currentPage - 1)*SIZE_PER_PAGE);

                    }else{
                        // A response code other than "0" leaves the list contents unchanged and
                        // shows the server's message.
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
                // Only load-more moved the page forward; first load and refresh already sit at a
                // fixed page and need no rollback.
                if (type == 1) {
                    currentPage--;
                }
                showMessage("请检查网络连接是否正常");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                // Ends both the load-more and the refresh indicator, since either path could have
                // started this request.
                listView.onLoadMoreComplete();
                listView.onRefreshComplete();
                hideProgress();
            }

        };

        // Without a network no task runs, so these steps do the work of onFinally and onException:
        // they end both indicators, roll back a load-more's page and show the network message.
        if(CommonUtils.hasAvailNetwork(context)) {
            parseJsonDoGetCodeTask.execute();
        }else{
            listView.onLoadMoreComplete();
            listView.onRefreshComplete();
            if (type == 1) {
                currentPage--;
            }
            showMessage("请检查网络连接是否正常");
        }
    }
}
