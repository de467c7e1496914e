/*
 * Lists courses page by page in a list that supports pull-to-refresh and loads further pages when
 * scrolled, fetching each page through the tongmai.get_course_list request. onCreateView binds the
 * views, builds the adapter over the shared list field and starts loadData(0). A refresh resets
 * currentPage to 1, and a load-more raises currentPage before calling loadData(1). The task in
 * loadData replaces or extends the list, then gives the list view the total and current page, and
 * its onFinally stops both loading indicators. With no network, the same stop calls are made
 * directly. Tapping an item opens CourseDetailActivity, while the adapter's click listener opens
 * CourseApplyActivity.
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
import com.allen.jumai.model.course.CourseEntity;
import com.allen.jumai.model.course.CourseListEntity;
import com.allen.jumai.model.course.CourseRootEntity;
import com.allen.jumai.ui.adapter.CourseAdapter;
import com.allen.jumai.ui.view.NxListView;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.ValueUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 主页课程
 */
public class CourseIndexFragment extends BaseFragment {

	@InjectView(R.id.course_listview)
	NxListView listView;
	
	@InjectView(R.id.noDataMsg)
	TextView textView;
	
	/**
	 * list is the one instance the adapter was built with. loadData changes it in place and then
	 * notifies the adapter.
	 */
	private CourseAdapter adapter;
	private int totalPage;
	private List<CourseEntity> list = new ArrayList<CourseEntity>();
	private int currentPage = 1;
	private int SIZE_PER_PAGE = 15;
	private String TAG = "CourseIndexFragment";
	private Context context;
	public CourseIndexFragment() {
	}
	
	/**
	 * The context passed here is used for intents, progress dialogs and the network check. The
	 * no-argument constructor leaves it null until onCreateView takes the host's.
	 */
	public CourseIndexFragment(Context context){
		this.context=context;
		
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.jumai_course_main, container,
				false);

		ButterKnife.inject(this, view);
		// Re-created by the system through the empty constructor: take the host as context.
		if (context == null) {
			context = getActivity();
		}

		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The tag on the clicked view becomes the course id. A null tag becomes the string
				// "null".
				String id = String.valueOf(view.getTag());
				Intent intent = new Intent(context,CourseApplyActivity.class);
				intent.putExtra("courseId", id);
				startActivity(intent);
			}
		};
		adapter = new CourseAdapter(context, list,onClickListener);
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
				currentPage = 1;
				loadData(0);
			}
		});
		listView.setOnLoadListener(new NxListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The page number is raised before the request, because call() reads currentPage
				// when it builds the parameters; a failed or skipped request lowers it again.
				currentPage++;
				loadData(1);
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long rowId) {
				// Positions run one ahead of list indexes here, so the row at position 1 maps to
				// list.get(0).
				CourseEntity entity = list.get(position - 1);
				Intent intent = new Intent(context, CourseDetailActivity.class);
				intent.putExtra("ID",entity.getCOURSE_ID());
				intent.putExtra("TITLE",entity.getCOURSE_TITLE());
				intent.putExtra("URL",entity.getCONTENT_URL());
				intent.putExtra("isShair", 1);
				startActivity(intent);
			}
		});
		return view;
	}
	

	
	/***
	 * 加载首页课程数据
	 * @param type 0  刷新 ,1 加载更多
	 */
	public void loadData(final int type) {
		final SafeAsyncTask parseJsonDoGetCodeTask = new SafeAsyncTask() {
			@Override
			public Object call() throws Exception {
				MapParams mapParams = new MapParams();
				mapParams.put("CURRENT_PAGE", String.valueOf(currentPage)).put(
						"PAGE_SIZE", String.valueOf(SIZE_PER_PAGE));
				return getRequest("tongmai.get_course_list",
						mapParams.toMap(), CourseRootEntity.class);
			}

			protected void onPreExecute() throws Exception {
				super.onPreExecute();
				showProgress("请稍侯…",context);
			}

			protected void onSuccess(Object object) throws Exception {
				super.onSuccess(object);
				if (ValueUtil.isNotEmpty(object)) {
					CourseRootEntity userRootEntity = (CourseRootEntity) object;
					if ("0".equals(userRootEntity.getRESPCODE())) {
						CourseListEntity entity = userRootEntity.getRESULT();
						// TOTAL_PAGE is parsed as an int. Zero pages hides the list and shows the
						// no-data text, and any positive count does the reverse.
						if (Integer.parseInt(entity.getTOTAL_PAGE()) > 0) {
							listView.setVisibility(View.VISIBLE);
							textView.setVisibility(View.GONE);
						} else {
							listView.setVisibility(View.GONE);
							textView.setVisibility(View.VISIBLE);
						}
						// type 1 appends the new page after the ones already shown. type 0 clears
						// the list first, so after a refresh it holds page 1 only.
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
						// Scrolls to the first item of the page just loaded. With 15 items per
						// page, page 3 selects index 30.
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
				// Only a load-more raised currentPage, so only a load-more steps it back. After a
				// failed page 3 request, the next attempt asks for page 3 again.
				if (type == 1) {
					currentPage--;
				}
				showMessage("请检查网络连接是否正常");
			}

			@Override
			protected void onFinally() throws RuntimeException {
				super.onFinally();
				listView.onLoadMoreComplete();
				listView.onRefreshComplete();
				hideProgress();
			}
		};
		// Without a network the task is not run. The indicators are stopped here, and a
		// load-more's page increase is undone, as onException does.
		if (CommonUtils.hasAvailNetwork(context)) {
			parseJsonDoGetCodeTask.execute();
		} else {
			listView.onLoadMoreComplete();
			listView.onRefreshComplete();
			if (type == 1) {
				currentPage--;
			}
			showMessage("请检查网络连接是否正常");
		}

	}
}
