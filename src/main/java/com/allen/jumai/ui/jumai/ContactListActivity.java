/*
 * Shows the current user's contacts as a list grouped by letter, with a side bar for jumping
 * between letters. onCreate binds the views, attaches the adapter to the shared list and starts
 * loadData. The background request fetches the contacts; on a zero response code, onSuccess sorts
 * them by letter and flattens them into list, with a header entry before each new letter, while
 * key collects those letters in order. It then builds the SideBar from key. Tapping a contact row
 * opens its detail screen with its user id, the nav button closes the screen, and the search
 * button opens the search screen.
 */
package com.allen.jumai.ui.jumai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;
import com.allen.jumai.app.MainApplication;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.contact.ContactEntity;
import com.allen.jumai.model.contact.ContactRootEntity;
import com.allen.jumai.ui.adapter.ContactAdapter;
import com.allen.jumai.ui.view.SideBar;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.ValueUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactListActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.nav_btn)
	Button navButton;
	@InjectView(R.id.contactLayout)
	LinearLayout contactLayout;
	@InjectView(R.id.listView)
	ListView listView;
	@InjectView(R.id.searchButton)
	ImageButton searchButton;
	@InjectView(R.id.dialogTextView)
	TextView dialogTextView;

	/**
	 * Rows shown by the adapter, with header entries and contacts interleaved. The item-click
	 * handler indexes into it by position, so it must stay in step with what the adapter displays.
	 */
	private List<ContactEntity> list = new ArrayList<ContactEntity>();
	private ContactAdapter adapter;
	private SideBar sideBar;
	private String TAG = "ContactListActivity";
	/**
	 * Letters that already have a header, in first-seen order, and the letter list handed to the
	 * side bar. This class only ever appends to it.
	 */
	private List<String> key = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jumai_contact_list);
		// Binding must come before the adapter and listener setup below, which read the injected
		// fields.
		ButterKnife.inject(this);
		adapter = new ContactAdapter(this, list);
		listView.setAdapter(adapter);
		navButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		loadData();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position indexes the flattened list; a letter header row (TYPE "0") is not a
				// contact and opens nothing.
				ContactEntity userEntity = list.get(position);
				if ("0".equals(userEntity.getTYPE())) {
					return;
				}
				Intent intent = new Intent(ContactListActivity.this, RenmaiDetailActivity.class);
				intent.putExtra("stuId", userEntity.getUSER_ID());
				startActivity(intent);
			}
		});
	}

	public void loadData() {
		SafeAsyncTask parseJsonDoGetCodeTask = new SafeAsyncTask() {
			@Override
			public Object call() throws Exception {
				MapParams mapParams = new MapParams();
				mapParams.put("USER_ID", MainApplication.getInstance().userId);
				return getRequest("tongmai.get_contact_list", mapParams.toMap(), ContactRootEntity.class);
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
					ContactRootEntity userRootEntity = (ContactRootEntity) result;
					if ("0".equals(userRootEntity.getRESPCODE())) {
						List<ContactEntity> resultList = new ArrayList<ContactEntity>();
						resultList.addAll(userRootEntity.getRESULT());
						// Sorting by letter places contacts with equal letters next to each other,
						// which the header pass below relies on; letters B, A, B come out as A, B,
						// B.
						Collections.sort(resultList, new Comparator<ContactEntity>() {

							@Override
							public int compare(ContactEntity lhs, ContactEntity rhs) {
								return lhs.getLETTER().compareTo(rhs.getLETTER());
							}
						});
						// Insert a header entry (TYPE "0") before the first contact of each letter
						for (ContactEntity en : resultList) {
							// For sorted letters A, A, B the rows become header A, contact,
							// contact, header B, contact, and key ends as [A, B].
							if (key.indexOf(en.getLETTER()) == -1) {
								ContactEntity e = new ContactEntity();
								e.setNAME(en.getLETTER());
								e.setTYPE("0");
								list.add(e);
								key.add(en.getLETTER());
								en.setTYPE("1");
								list.add((en));
							} else {
								en.setTYPE("1");
								list.add((en));
							}
						}

						sideBar = new SideBar(ContactListActivity.this, key);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.MATCH_PARENT);
						sideBar.setLayoutParams(params);
						contactLayout.addView(sideBar);
						sideBar.setTextView(dialogTextView);
						sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
							public void onTouchingLetterChanged(String s) {
								// getPositionForSection maps the touched letter to a row index; -1
								// means no row matched, so the list is left where it is.
								int position = adapter.getPositionForSection(s);
								if (position != -1) {
									listView.setSelection(position);
								}

							}
						});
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
				showMessage("请检查网络连接是否正常");
			}

			@Override
			protected void onFinally() throws RuntimeException {
				super.onFinally();
				hideProgress();
			}
		};
		// Without a network the task never runs, so no progress dialog appears and list stays
		// empty.
		if (CommonUtils.hasAvailNetwork(this)) {
			parseJsonDoGetCodeTask.execute();
		} else {
			showMessage("请检查网络连接是否正常");
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.nav_btn) {
			finish();
		} else if (v.getId() == R.id.searchButton) {
			Intent intent = new Intent(this, SearchMainActivity.class);
			startActivity(intent);
		}
	}
}
