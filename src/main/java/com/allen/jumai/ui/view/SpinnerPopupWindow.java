/*
 * Shows a drop-down list of strings under an anchor view, reports the tapped string to the
 * abstract changeState(), then closes. The constructor builds the window and an adapter over a
 * private list. setDataSource() copies new items into that list and tells the adapter, so callers
 * construct first and then set data before showing. The window takes its width from the anchor's
 * layout-params width and drops 10 px right and 2 px below the anchor.
 */
package com.allen.jumai.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allen.jumai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择对话框
 * 
 */
public abstract class SpinnerPopupWindow {
	private View popView;
	private Context context;
	private View button;
	private PopupWindow popWindow;
	/**
	 * The adapter reads this list directly; it is only cleared and refilled, never replaced, so
	 * the adapter always sees current items.
	 */
	private List<String> itemList = new ArrayList<String>();
	private String TAG = "SpinnerPopupWindow";
	private ListView listView;
	SpinnerListAdapter mAdapter;
	public void setDataSource(List<String> itemList){
		// Copies the items, so later changes to the caller's list do not reach the popup; a null
		// argument would throw in addAll.
		this.itemList.clear();
		this.itemList.addAll(itemList);
		mAdapter.notifyDataSetChanged();
	}
	
	public SpinnerPopupWindow(Context context,View button) {
		this.context = context;
		this.button = button;
		init();
	}

	private void init() {
		popView = LayoutInflater.from(context).inflate(
				R.layout.popwindow_spinner, null);
		// Uses the anchor's layout-params width as given, which is either a fixed pixel size or
		// one of the negative MATCH_PARENT or WRAP_CONTENT constants.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				button.getLayoutParams().width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popView.setLayoutParams(lp);

		popWindow = new PicPopupWindow(context);
		popWindow.setContentView(popView);
		// Measures with zero specs so popView has a measured size before it is first shown.
		popView.measure(0, 0);

		popWindow.setWidth(button.getLayoutParams().width);
		popWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popWindow.setFocusable(true);
		
		popWindow.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#00000000")));
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);

		listView = (ListView) popView.findViewById(R.id.listView);
		mAdapter=new SpinnerListAdapter();
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// position indexes itemList directly, matching getItemId, which returns the
				// position.
				String model = itemList
						.get(position);
				// changeState runs before dismiss, so the subclass handles the choice while the
				// popup is still showing.
				changeState(model);
				popWindow.dismiss();
			}
		});
	}

	// 实现自定义的PopupWindow
	class PicPopupWindow extends PopupWindow {
		public PicPopupWindow(Context context) {
			super(context);
		}

		@Override
		public void dismiss() {
			super.dismiss();
		}
	}

	// 在按钮下方以下拉方式显示
	public void show() {
		// The offsets move the popup 10 px right and 2 px down from the anchor's bottom-left
		// corner.
		popWindow.showAsDropDown(button, 10, 2);
		popWindow.update();
	}

	// 为弹出窗口实现监听类
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			popWindow.dismiss();
			v.getId();
		}
	};

	public abstract void changeState(String model);

	/*===================================================================
	 * 内部组件
	 * ==================================================================*/
	private final class ViewHolder {
		TextView tv_item;
	}

	final class SpinnerListAdapter extends BaseAdapter {
		public SpinnerListAdapter() {
		}

		@Override
		public int getCount() {
			return itemList.size();
		}

		@Override
		public Object getItem(int position) {
			return itemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// Recycles rows: a row is inflated and its holder stored as the tag only when
			// convertView is null; otherwise the stored holder is reused.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.spinner_list_item, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
				holder.tv_item = (TextView) convertView
						.findViewById(R.id.textView);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Logs each row as it is bound, at info level.
			Log.i(TAG, "itemList.get(position):" + itemList.get(position));
			String model = itemList.get(position);
			holder.tv_item.setText(model);
			return convertView;
		}
	}
}
