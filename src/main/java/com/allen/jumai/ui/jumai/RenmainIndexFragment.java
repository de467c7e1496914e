/*
 * Shows a paged list of people under a header that holds an advert carousel and a strip of search
 * keywords. onCreateView inflates and binds the views, builds adapters over the shared list and
 * keywordList, and then starts three separate network loads: adverts, keywords and the first page
 * of people. A footer pull raises currentPage and calls loadData(1) to append a page. A header
 * refresh or a LOGIN_SUCCESS broadcast resets to page 1 and calls loadData(0) to replace the list.
 * The broadcast receiver is registered while the view is created and unregistered in
 * onDestroyView.
 */
package com.allen.jumai.ui.jumai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseFragment;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.NetworkRequest;
import com.allen.jumai.core.ResultListener;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.advertmodel.AdvertEntity;
import com.allen.jumai.model.advertmodel.AdvertRootEntity;
import com.allen.jumai.model.keywordmodel.KeywordEntity;
import com.allen.jumai.model.keywordmodel.KeywordRootEntity;
import com.allen.jumai.model.renmai.RenmaiEntity;
import com.allen.jumai.model.renmai.RenmaiListEntity;
import com.allen.jumai.model.renmai.RenmaiRootEntity;
import com.allen.jumai.ui.AdWebActivity;
import com.allen.jumai.ui.adapter.KeywordAdapter;
import com.allen.jumai.ui.adapter.RenmaiAdapter;
import com.allen.jumai.ui.view.HorizontalListView;
import com.allen.jumai.ui.view.ImageCycleView;
import com.allen.jumai.ui.view.PullToRefreshView;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.ValueUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RenmainIndexFragment extends BaseFragment implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    /**
     * These three fields are filled by ButterKnife.inject in onCreateView and must not be used
     * before that call.
     */
    @InjectView(R.id.main_pull_refresh_view)
    PullToRefreshView mPullToRefreshView;
    @InjectView(R.id.listview)
    ListView listView;
    @InjectView(R.id.goTopButton)
    ImageButton topButton;
    private RenmaiAdapter adapter;
    private ImageCycleView cycleView;
    private LinearLayout searchLayout;
    private HorizontalListView keywordListView;
    private KeywordAdapter keywordAdapter;

    /**
     * Backs RenmaiAdapter and both click handlers; loadData replaces or appends its contents, and
     * list index i appears at ListView position i + 1 because of the header.
     */
    private List<RenmaiEntity> list = new ArrayList<RenmaiEntity>();
    /**
     * Backs keywordAdapter; loadKeyword clears and refills it on each successful response.
     */
    private List<KeywordEntity> keywordList = new ArrayList<KeywordEntity>();

    private Context context;
    /**
     * Page number sent as CURRENT_PAGE; it starts at 1, and onFooterRefresh advances it before
     * each request while loadData lowers it again on failure.
     */
    private int currentPage = 1;
    private int SIZE_PER_PAGE = 15;
    private String TAG = "RenmainIndexFragment";
    /**
     * TOTAL_PAGE from the latest successful list response, compared against currentPage after an
     * append.
     */
    private int totalPage;
    /**
     * Kept from the advert response so a carousel click can map its position back to the entry's
     * title and link.
     */
    AdvertRootEntity advertEntity;
    private List<View> imageList = new ArrayList<View>();

    MessageReceiver mMessageReceiver;

    public RenmainIndexFragment() {
    }

    /**
     * The rest of the fragment uses this context for requests, adapters, intents and the receiver.
     * The no-argument constructor leaves it null until onCreateView takes the host's.
     */
    public RenmainIndexFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View currentView = inflater.inflate(R.layout.jumai_remai_main, container, false);
        // Must run before any of the injected views is touched below.
        ButterKnife.inject(this, currentView);
        // Re-created by the system through the empty constructor: take the host as context.
        if (context == null) {
            context = getActivity();
        }
        View topView= LayoutInflater.from(getActivity()).inflate(R.layout.jumai_remai_top, null);
        // The header goes in before setAdapter further down, since older platform versions reject
        // a header added after an adapter is set.
        listView.addHeaderView(topView);
        // Hidden until the first footer pull, which makes it visible.
        topButton.setVisibility(View.INVISIBLE);
        topButton.setOnClickListener(this);
        cycleView = (ImageCycleView) topView.findViewById(R.id.cycleView);
        searchLayout = (LinearLayout) topView.findViewById(R.id.keywordLayout);
        keywordListView = (HorizontalListView) topView.findViewById(R.id.keywordListView);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        /**
         * 设置是否可以下拉刷新
         */
        mPullToRefreshView.setEnablePullTorefresh(false);
        // Unregistered again in onDestroyView.
        registerMessageReceiver();
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The clicked view's tag is read as an Integer index straight into list, without
                // the header offset used by the row click handler.
                int position = (Integer) view.getTag();
                RenmaiEntity currentEntity = list.get(position);
                CommonUtils.goToCallOrIm(context, currentEntity);
            }
        };
        adapter = new RenmaiAdapter(context, list, onClickListener);
        listView.setAdapter(adapter);
        keywordAdapter= new KeywordAdapter(keywordList,context);
        keywordListView.setAdapter(keywordAdapter);
        searchLayout.setOnClickListener(this);
        // The three requests run independently, so the carousel, the keywords and the list can
        // fill in any order.
        loadAdvert();
        loadKeyword();
        loadData(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position < 1) {
                    return;
                }
                // Subtracting 1 turns a ListView position into a list index, since the header
                // takes position 0.
                RenmaiEntity entity = list.get(position - 1);
                Intent intent = new Intent(context, RenmaiDetailActivity.class);
                intent.putExtra("stuId", entity.getSTU_ID());
                startActivity(intent);
            }
        });
        keywordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeywordEntity entity = keywordList.get(position);
                Intent intent = new Intent(context, SearchResultListActivity.class);
                intent.putExtra("keyword", entity.getKEYWORD());
                startActivity(intent);
            }
        });
        return currentView;
    }


    /**
     * 加载广告栏
     */
    public void loadAdvert() {
        MapParams mapParams = new MapParams();
        NetworkRequest networkRequest = new NetworkRequest(context);
        networkRequest.mapRequest("tongmai.get_index_advert", mapParams.toMap(), AdvertRootEntity.class, new ResultListener() {
            @Override
            public void onSucess(Object object) {
                // The entries go into two parallel lists, titles and image URLs, in response
                // order, so carousel position i matches RESULT entry i.
                advertEntity = (AdvertRootEntity) object;
                ArrayList<String> desList = new ArrayList<String>();
                ArrayList<String> urlList = new ArrayList<String>();
                for (AdvertEntity entity : advertEntity.getRESULT()) {
                    desList.add(entity.getTITLE());
                    urlList.add(entity.getIMAGE());
                }
                initCarsuelView(desList, urlList);
            }

            @Override
            public void onFail(Object object) {

            }
        });
    }

    /**
     * Returns 0 for a null context, which gives the carousel zero height.
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        // 获取屏幕信息
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 初始化广告栏
     */
    public void initCarsuelView(ArrayList<String> imageDescList, ArrayList<String> urlList) {
        LinearLayout.LayoutParams cParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, getScreenWidth(context) * 199 / 375);
        cycleView.setLayoutParams(cParams);
        ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(int position, View imageView) {
                // Relies on advertEntity still holding the response that built the carousel, so
                // that positions line up with RESULT.
                AdvertEntity entity = advertEntity.getRESULT().get(position);
                Intent intent = new Intent(context, AdWebActivity.class);
                intent.putExtra("TITLE", entity.getTITLE());
                intent.putExtra("URL", entity.getLINK());
                startActivity(intent);
            }

            // 网络图片的加载和显示
            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                Picasso.with(context).load(imageURL).into(imageView);
            }
        };
        cycleView.setImageResources(imageDescList, urlList, mAdCycleViewListener);
        cycleView.startImageCycle();
    }

    /**
     * 加载搜索关键字
     */
    public void loadKeyword() {
        MapParams mapParams = new MapParams();
        NetworkRequest networkRequest = new NetworkRequest(context);
        networkRequest.mapRequest("tongmai.get_keyword", mapParams.toMap(), KeywordRootEntity.class, new ResultListener() {
            @Override
            public void onSucess(Object object) {
                KeywordRootEntity userRootEntity = (KeywordRootEntity) object;
                // Cleared first so that repeated loads replace the keywords instead of duplicating
                // them.
                keywordList.clear();
                for (KeywordEntity entity : userRootEntity.getRESULT()) {
                    keywordList.add(entity);
                }
                keywordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Object object) {

            }
        });
    }

    /**
     * 加载数据
     */
    public void loadData(final int type) {
        // call builds and sends the request. The hooks then show progress first, apply the result
        // on success, undo the page advance on an exception, and in onFinally stop both refresh
        // indicators and hide progress.
        SafeAsyncTask parseJsonDoGetCodeTask = new SafeAsyncTask() {
            @Override
            public Object call() throws Exception {
                MapParams mapParams = new MapParams();
                // Asks for page currentPage with SIZE_PER_PAGE (15) rows; IS_VOUCH is always sent
                // as "1".
                mapParams.put("CURRENT_PAGE", String.valueOf(currentPage)).put("PAGE_SIZE", String.valueOf(SIZE_PER_PAGE))
                        .put("IS_VOUCH", "1");
                return getRequest("tongmai.get_student_list", mapParams.toMap(), RenmaiRootEntity.class);
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                showProgress("请稍侯…", context);
            }

            @Override
            protected void onSuccess(final Object entity) throws Exception {
                super.onSuccess(entity);
                if (ValueUtil.isNotEmpty(entity)) {
                    RenmaiRootEntity renmaiRootEntity = (RenmaiRootEntity) entity;
                    // A RESPCODE of "0" counts as success; any other code shows RESPMSG and leaves
                    // the list as it is.
                    if ("0".equals(renmaiRootEntity.getRESPCODE())) {
                        RenmaiListEntity renmaiListEntity = renmaiRootEntity.getRESULT();
                        // With zero total pages the whole ListView, header included, is hidden.
                        if (Integer.parseInt(renmaiListEntity.getTOTAL_PAGE()) > 0) {
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.GONE);
                        }
                        // Type 1 appends the page to the rows already shown; any other type
                        // replaces them.
                        if (type == 1) {
                            list.addAll(renmaiListEntity.getLIST());
                        } else {
                            list.clear();
                            list.addAll(renmaiListEntity.getLIST());
                        }
                        adapter.notifyDataSetChanged(list);
                        totalPage = Integer.parseInt(renmaiListEntity.getTOTAL_PAGE());
                        // Scrolls to the first row of the current page. For example, page 3 with
                        // 15 per page selects position 31, as the header shifts rows by 1; a
                        // first page or refresh shows the header.
                        listView.setSelection((currentPage - 1) * SIZE_PER_PAGE + (type == 1 ? 1 : 0));
                        // An empty page past the last: the next pull asks for that page again.
                        if (type == 1 && currentPage > totalPage) {
                            currentPage--;
                        }
                    } else {
                        showMessage(renmaiRootEntity.getRESPMSG());
                    }
                } else {
                    showMessage("出错");
                }
            }


            @Override
            protected void onException(final Exception e) throws RuntimeException {
                super.onException(e);
                e.printStackTrace();
                // A failed append gives back the page number it took, so the next footer pull asks
                // for the same page again.
                if (type == 1) {
                    currentPage--;
                }
                showMessage("请检查网络连接是否正常");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                // Both indicators are stopped because the task does not track whether a header or
                // a footer gesture started it.
                mPullToRefreshView.onHeaderRefreshComplete();
                mPullToRefreshView.onFooterRefreshComplete();
                hideProgress();
            }
        };
        // Without a network the task never runs, so this branch repeats the clean-up that
        // onFinally and onException would otherwise do.
        if (CommonUtils.hasAvailNetwork(context)) {
            parseJsonDoGetCodeTask.execute();
        } else {
            mPullToRefreshView.onHeaderRefreshComplete();
            mPullToRefreshView.onFooterRefreshComplete();
            if (type == 1) {
                currentPage--;
            }
            showMessage("请检查网络连接是否正常");
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves both views: the keyword bar, registered in onCreateView, opens the
        // search screen, and the top button scrolls back to the header.
        if (v.getId() == R.id.keywordLayout) {
            Intent intent = new Intent(context, SearchMainActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.goTopButton) {
            listView.setSelection(0);
        }
    }


    /**
     * 注册自定义消息广播接收器
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // The filter listens for the single action LOGIN_SUCCESS at the highest priority a filter
        // may set.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("LOGIN_SUCCESS");
        // When context is empty, no registration takes place.
        if (ValueUtil.isNotEmpty(context)) {
            context.registerReceiver(mMessageReceiver, filter);
        }
    }

    @Override
    public void onDestroyView() {
        // Balances registerMessageReceiver from onCreateView, using the same context the receiver
        // was registered on.
        context.unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // On a LOGIN_SUCCESS action, the list restarts from page 1 and is replaced rather than
            // appended.
            if ("LOGIN_SUCCESS".endsWith(intent.getAction())) {
                currentPage = 1;
                loadData(0);
            }
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The counter is advanced before the request; loadData lowers it again when the request
        // fails or the page is past the last.
        currentPage++;
        loadData(1);
        // The top button appears once the user has asked for a page beyond the first.
        topButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A refresh always starts again from page 1 and replaces the list.
        currentPage = 1;
        loadData(0);
    }
}
