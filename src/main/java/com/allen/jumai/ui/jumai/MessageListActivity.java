/*
 * Shows the current user's messages as a paged list, fetched 15 per page through the
 * tongmai.get_message_list request. onCreate binds the views, attaches the adapter to the shared
 * list field and starts the first load. Pull-to-refresh resets currentPage to 1 and reloads with
 * type 0; load-more advances currentPage and loads with type 1. loadData then replaces or appends
 * to the list, pushes the paging state into NxListView, and rolls currentPage back when a
 * load-more fails. Tapping a row opens AdWebActivity with that message's title and URL.
 */
package com.allen.jumai.ui.jumai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;
import com.allen.jumai.app.MainApplication;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.message.MessageEntity;
import com.allen.jumai.model.message.MessageListEntity;
import com.allen.jumai.model.message.MessageRootEntity;
import com.allen.jumai.ui.AdWebActivity;
import com.allen.jumai.ui.adapter.MessageAdapter;
import com.allen.jumai.ui.view.NxListView;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.ValueUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * The same instance is handed to the adapter and changed in place by loadData, so it should
	 * not be reassigned.
	 */
	private List<MessageEntity> list = new ArrayList<MessageEntity>();
	/**
	 * One-based page number sent as CURRENT_PAGE; raised before a load-more request and lowered
	 * again if that request fails or cannot start.
	 */
	private int currentPage = 1;
	/**
	 * Sent as PAGE_SIZE and also used to work out the scroll position after a load.
	 */
	private int SIZE_PER_PAGE = 15;
	private MessageAdapter adapter;
	private int totalPage;
	private String TAG = MessageListActivity.class.getSimpleName();
	@InjectView(R.id.noDataMsg)
	TextView textView;
	@InjectView(R.id.msg_listview)
	NxListView listView;

	@InjectView(R.id.nav_btn)
	Button navButton;

	public MessageListActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jumai_message_list);
		ButterKnife.inject(this);
		adapter = new MessageAdapter(this, list);
		listView.setAdapter(adapter);
		navButton.setOnClickListener(this);
		loadData(0);
		listView.setCanLoadMore(true);
		listView.setCanRefresh(true);
		listView.setAutoLoadMore(true);
		listView.setNoDataMsg("");
		listView.setDoRefreshOnUIChanged(false);
		listView.setOnRefreshListener(new NxListView.OnRefreshListener() {

			@Override
			public void onRefresh() {

				// A refresh starts again from the first page, and type 0 makes loadData replace
				// the list contents.
				currentPage = 1;
				loadData(0);
			}
		});

		listView.setOnLoadListener(new NxListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {

				// The page is advanced before the request so that call() sends the next page
				// number.
				currentPage = currentPage + 1;

				loadData(1);

			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked position is one ahead of the list index, so row position 1 reads
				// list.get(0).
				MessageEntity entity = list.get(position - 1);
				Intent intent =new Intent(MessageListActivity.this, AdWebActivity.class);
				intent.putExtra("TITLE", entity.getTITLE());
				intent.putExtra("URL", entity.getURL());
				startActivity(intent);
			}
		});

	}

	/**
	 * type 1 appends the next page; any other value replaces the list. currentPage is read when
	 * call() runs, so callers set it first.
	 */
	public void loadData(final int type) {
		SafeAsyncTask<Object> parseJsonDoGetCodeTask = new SafeAsyncTask<Object>() {

			public Object call() throws Exception {
				MapParams mapParams = new MapParams();
				mapParams.put("CURRENT_PAGE", String.valueOf(currentPage))
						.put("PAGE_SIZE", String.valueOf(SIZE_PER_PAGE))
						.put("USER_ID",
								MainApplication.getInstance().userId);
				return getRequest(
						"tongmai.get_message_list", mapParams.toMap(),
						MessageRootEntity.class);
			}

			@Override
			protected void onPreExecute() throws Exception {
				super.onPreExecute();
				showProgress("请稍侯…");
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void onSuccess(final Object result) throws Exception {
				super.onSuccess(result);
				MessageRootEntity userRootEntity = null;
				// Only a non-empty result whose RESPCODE is "0" changes the list; any other code
				// shows the server's RESPMSG.
				if (ValueUtil.isNotEmpty(result)) {
					userRootEntity = (MessageRootEntity) result;
					if ("0".equals(userRootEntity.getRESPCODE())) {
						MessageListEntity entity = userRootEntity.getRESULT();
					// TOTAL_PAGE arrives as text; 0 or less hides the list and shows the
					// empty-message view. Non-numeric text makes parseInt throw
					// NumberFormatException.
					if ( Integer.parseInt(entity.getTOTAL_PAGE()) > 0) {
							listView.setVisibility(View.VISIBLE);
							textView.setVisibility(View.GONE);
						} else {
							listView.setVisibility(View.GONE);
							textView.setVisibility(View.VISIBLE);
						}
					// Example: with page 1 holding 15 items, a load-more for page 2 appends 15
					// more to make 30, while a refresh clears the list and refills it with page 1.
					if (type == 1) {
							// 加载更多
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
					// selects position 30, and a refresh selects 0.
					listView.setSelection((currentPage - 1) * SIZE_PER_PAGE);

					} else {
						showMessage(userRootEntity.getRESPMSG());
					}
				} else {
					showMessage("出错");
				}

			}

			@Override
			protected void onException(final Exception e)
					throws RuntimeException {
				super.onException(e);
				e.printStackTrace();
				// Undoes the increment from onLoadMore so the next load-more asks for the same
				// page again.
				if (type == 1) {
					currentPage--;
				}
				showMessage("请检查网络连接是否正常");

			}

			@Override
			protected void onFinally() throws RuntimeException {
				super.onFinally();
				// Both indicators are stopped whatever the outcome, because the task does not
				// record which gesture started it.
				listView.onLoadMoreComplete();
				listView.onRefreshComplete();
				hideProgress();
			}
		};
		// Without a network the task never runs, so the cleanup from onFinally is repeated here
		// and any load-more increment is rolled back.
		if (CommonUtils.hasAvailNetwork(this)) {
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

	@Override
	public void onClick(View v) {
		// Only the nav button is given this listener, so any click closes the screen.
		finish();
	}
}
