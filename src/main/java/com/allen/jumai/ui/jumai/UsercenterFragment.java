/*
 * Shows the signed-in user's center page: activity counters, a profile card, and, for users whose
 * STATE is "1", a course calendar of year headings and month buttons with one detail card per
 * course. onCreateView injects the views, wires the header clicks, records the current year and
 * month, calls setLoginState and registers a receiver for "LOGIN_SUCCESS". onResume refreshes the
 * avatar, name, counters and profile each time the page is shown. setLoginState picks one of two
 * layouts and starts either loadCourseDate or loadData. loadCourseDate calls loadCourseDetail for
 * one month, and loadCourseDetail fills rightScrollView with cards whose click handlers index into
 * the shared courseList by view tag.
 */
package com.allen.jumai.ui.jumai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseFragment;
import com.allen.jumai.app.MainApplication;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.NetworkRequest;
import com.allen.jumai.core.ResultListener;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.number.NumberRootEntity;
import com.allen.jumai.model.renmaidetail.RenmaiDetailEntity;
import com.allen.jumai.model.renmaidetail.RenmaiDetailRootEntity;
import com.allen.jumai.model.usercoursedate.UserCourseEntity;
import com.allen.jumai.model.usercoursedetail.HotelEntity;
import com.allen.jumai.model.usercoursedetail.UserCourseDetailEntity;
import com.allen.jumai.model.usercoursedetail.UserCourseDetailRootEntity;
import com.allen.jumai.ui.AdWebActivity;
import com.allen.jumai.ui.MapActivity;
import com.allen.jumai.ui.adapter.ImageAdapter;
import com.allen.jumai.ui.view.CircleImageView;
import com.allen.jumai.ui.view.HotelPopupWindow;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.LogFactory;
import com.allen.jumai.utils.ValueUtil;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A single onClick serves the fixed header views and branches on view id; the cards built at
 * runtime get their own anonymous listeners instead.
 */
public class UsercenterFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Must be non-null before registerMessageReceiver, onDestroyView, or any load method runs,
	 * since each dereferences it directly.
	 */
	private Context context;

	@InjectView(R.id.noaddressTextView)// 地址
	TextView noaddressTextView;
	/**
	 * Shown instead of usercenterLayout when the user's STATE is not "1". The no-prefixed views
	 * are the ones loadData fills.
	 */
	@InjectView(R.id.userNocenterLayout)
	LinearLayout userNocenterLayout;
	@InjectView(R.id.more_btn)
	Button moreButton;

	@InjectView(R.id.contactNumTextView)// 通讯录人熟
	TextView contactNumTextView;
	@InjectView(R.id.courseNumTextView)// 课程数 
	TextView courseNumTextView;
	/**
	 * loadCourseDate clears this and refills it with one heading plus one month list per year.
	 */
	@InjectView(R.id.dateLayout)
	LinearLayout dateLayout;
	/**
	 * Made visible only after loadCourseDetail succeeds, even when the month has no courses.
	 */
	@InjectView(R.id.rightLayout)
	LinearLayout rightLayout;

	@InjectView(R.id.nonameTextView)// 名字
	TextView nonameTextView;
	@InjectView(R.id.sexTextView)// 性别
	TextView sexTextView;
	@InjectView(R.id.nomoreButton)
	Button nomoreButton;
	@InjectView(R.id.myRenmaiLayout)
	RelativeLayout myRenmaiLayout;

	@InjectView(R.id.renmaiLayout)
	LinearLayout renmaiLayout;
	/**
	 * Filled in onResume from the application's userEntity; nouserImageView is filled instead from
	 * loadData's IMAGE_URL.
	 */
	@InjectView(R.id.userImageView)
	CircleImageView userImageView;
	@InjectView(R.id.renmaiNumTextView)// 有效人脉
	TextView renmaiNumTextView;
	/**
	 * Holds one inflated view_hotel card per course. It is cleared when loadCourseDate starts and
	 * again each time detail results arrive.
	 */
	@InjectView(R.id.rightScrollView)
	LinearLayout rightScrollView;

	@InjectView(R.id.needTextView)// 需要
	TextView needTextView;
	/**
	 * Visible only for users whose STATE is "1"; setLoginState toggles it against
	 * userNocenterLayout.
	 */
	@InjectView(R.id.usercenterLayout)
	LinearLayout usercenterLayout;
	@InjectView(R.id.companyTextView)//公司
	TextView companyTextView;
	@InjectView(R.id.businessTextView)//业务
	TextView businessTextView;
	@InjectView(R.id.emailTextView)//邮箱
	TextView emailTextView; 
	@InjectView(R.id.contactLayout)
	LinearLayout contactLayout;
	@InjectView(R.id.industryTextView)//行业
	TextView industryTextView;
	@InjectView(R.id.nocompanyTextView)//公司
	TextView nocompanyTextView;
	@InjectView(R.id.mobileTextView)//手机号
	TextView mobileTextView;
	@InjectView(R.id.nameTextView)//姓名
	TextView nameTextView;
	@InjectView(R.id.messageLayout)
	LinearLayout messageLayout;
	@InjectView(R.id.msgNumTextView)// 未读消息
	TextView msgNumTextView;
	@InjectView(R.id.nouserImageView)//头像
	CircleImageView nouserImageView;
	@InjectView(R.id.resourceTextView)//资源
	TextView resourceTextView; 
	
	int currYear;// 当前年
	/**
	 * One-based (January is 1), so it can be compared directly with the month parsed from a
	 * "yyyy-MM" date string.
	 */
	int currMonth;// 当前月

	UserCourseDetailEntity courseDetail;
	/**
	 * Replaced on every successful loadCourseDetail. Card, map and grid handlers read it at click
	 * time, using the index stored in the view tag. The cards are rebuilt whenever the list is
	 * replaced, so each visible card's tag matches its position in this list.
	 */
	List<UserCourseDetailEntity> courseList;
	
	/**
	 * The most recent profile returned by loadData.
	 */
	private RenmaiDetailEntity entity;

	public UsercenterFragment() {
	}
 
	/**
	 * Every intent, receiver registration, Picasso load and dynamically built view uses this
	 * context. The no-argument constructor leaves it null until onCreateView takes the host's.
	 */
	public UsercenterFragment(Context context) {
		this.context = context;
	}
	
	/**
	 * The map SDK is initialized first so the MapView inside each course card can be created later
	 * in loadCourseDetail.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) { 
		SDKInitializer.initialize(MainApplication.getContext());
		View view = inflater.inflate(R.layout.jumai_usercenter_activity,
				container, false);
		// Must run before the setOnClickListener calls below, since those dereference the injected
		// fields.
		ButterKnife.inject(this, view);
		// Re-created by the system through the empty constructor: take the host as context.
		if (context == null) {
			context = getActivity();
		}

		moreButton.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		renmaiLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this); 
 
		Calendar now = Calendar.getInstance(); 
		currYear = now.get(Calendar.YEAR); 
		// Calendar.MONTH counts from zero, hence the +1: in March it returns 2, and currMonth
		// becomes 3.
		currMonth =now.get(Calendar.MONTH)+1; 
		
		nomoreButton.setOnClickListener(this);
		myRenmaiLayout.setOnClickListener(this);
 
		// Runs before the receiver is registered. It may already start a network request that uses
		// context, which is settled just above.
		setLoginState();
		// 注册消息广播
		registerMessageReceiver();
  
		return view;
	}

	// 注册消息广播
	public void registerMessageReceiver() {
		// A fresh receiver is created on each call and overwrites the field, so onDestroyView
		// always unregisters the most recently registered one.
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// The action must match the string MessageReceiver.onReceive tests for, or broadcasts will
		// pass the filter and then be ignored.
		filter.addAction("LOGIN_SUCCESS");  
		// Registers on the stored context, not on the fragment. Each call to onCreateView
		// registers a new receiver instance for the "LOGIN_SUCCESS" action, and onDestroyView
		// unregisters it.
		context.registerReceiver(mMessageReceiver, filter);
	} 

	@Override
	public void onDestroyView() {
		// Unregisters on the same context that registerMessageReceiver used, before the view is
		// torn down, so a later broadcast cannot call setLoginState on released views.
		context.unregisterReceiver(mMessageReceiver);
		super.onDestroyView();
	}

	/**
	 * // 设置登录状态
	 */
	public void setLoginState() {
		// When the user is not logged in, nothing changes: both layouts keep the visibility they
		// were inflated with, and no request starts.
		if (MainApplication.getInstance().isLogin) {
			// Comparing with "1".equals tolerates a null STATE, which falls into the else branch.
			// userEntity itself must be non-null whenever isLogin is true, because it is
			// dereferenced here.
			if ("1".equals(MainApplication.getInstance().userEntity.getSTATE())) {

				usercenterLayout.setVisibility(View.VISIBLE);
				userNocenterLayout.setVisibility(View.GONE); 
				// 加载课程日期
				loadCourseDate();
			} else { 
				usercenterLayout.setVisibility(View.GONE);
				userNocenterLayout.setVisibility(View.VISIBLE);
				// 请求信息
				loadData(MainApplication.getInstance().userId);
			}
		}
	}
 
	/**
	 * Runs every time the fragment becomes visible. For a logged-in user whose STATE is not "1",
	 * loadData therefore runs both from setLoginState and here when the view is first created.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (ValueUtil.isNotEmpty(MainApplication.getInstance().userEntity)) {
			// The avatar is fetched only when the image string is non-empty. The callback arrives
			// later and sets the bitmap on whatever userImageView refers to at that moment.
			if (ValueUtil.isStrNotEmpty(MainApplication.getInstance().userEntity.getUSER_IMAGE())) {
				// 加载资源图片
				Picasso.with(context)
						.load(MainApplication.getInstance().userEntity.getUSER_IMAGE())
						.fetch(new Target() {
							@Override
							public void onSuccess(Bitmap bitmap) {
								userImageView.setImageBitmap(bitmap);
							}

							@Override
							public void onError() {
							}
						});
			}
			// 设置姓名
			nameTextView.setText(MainApplication.getInstance().userEntity.getNAME() + " " +MainApplication.getInstance().userEntity.getPOSITION() );
			companyTextView.setText(MainApplication.getInstance().userEntity.getCOMPANY_NAME());// 公司
		}

		// 加载页面信息
		if (MainApplication.getInstance().isLogin) {
			// 加载页面信息
			loadNum();
			// 加载个人信息
			loadData(MainApplication.getInstance().userId); 
		}
 
	}

	/**
	 * more_btn and nomoreButton both open UserInfoActivity, and renmaiLayout and myRenmaiLayout
	 * both open MyRenmaiListActivity. Any other id is ignored.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.contactLayout) {
			Intent intent = new Intent(context, ContactListActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.renmaiLayout) {
			Intent intent = new Intent(context, MyRenmaiListActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.messageLayout) {
			Intent intent = new Intent(context, MessageListActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.more_btn) {
			Intent intent = new Intent(context, UserInfoActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.nomoreButton) {
			Intent intent = new Intent(context, UserInfoActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.myRenmaiLayout) {
				Intent intent = new Intent(context, MyRenmaiListActivity.class);
				startActivity(intent);
		}

	}

	/**
	 * call sends USER_ID to "tongmai.get_usercenter_count" and returns the parsed
	 * NumberRootEntity. onSuccess writes the four counters only when RESPCODE is "0" and otherwise
	 * shows RESPMSG. onFinally hides the progress dialog that onPreExecute showed, on both success
	 * and exception.
	 */
	public void loadNum() {
		SafeAsyncTask parseJsonDoGetCodeTask = new SafeAsyncTask() {
			@Override
			public Object call() throws Exception {
				MapParams mapParams = new MapParams();
				mapParams.put("USER_ID", MainApplication.getInstance().userId);
				return getRequest("tongmai.get_usercenter_count",
						mapParams.toMap(), NumberRootEntity.class);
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
					NumberRootEntity userRootEntity = (NumberRootEntity) result;
					// "0" is the success code for every endpoint in this fragment; the same check
					// guards loadCourseDate, loadCourseDetail and loadData.
					if ("0".equals(userRootEntity.getRESPCODE())) {

						courseNumTextView.setText(userRootEntity.getRESULT().getCOURSE_COUNT());// 课程数字
						contactNumTextView.setText(userRootEntity.getRESULT().getCONTACT_COUNT());// 通讯录人数
						renmaiNumTextView.setText(userRootEntity.getRESULT().getRENMAI_COUNT());// 真实人脉
						msgNumTextView.setText(userRootEntity.getRESULT().getMSG_COUNT());// 消息
					} else {
						showMessage(userRootEntity.getRESPMSG());
					}
				} else {
					showMessage("出错");
				}
			}

			@Override
			protected void onException(Exception e)
					throws RuntimeException {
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

		// Without a network the task never executes, so no progress dialog appears; only the
		// message is shown.
		if (CommonUtils.hasAvailNetwork(context)) {
			parseJsonDoGetCodeTask.execute();
		} else {
			showMessage("请检查网络连接是否正常");
		}
	}
 
	/**
	 * Maps a year string to that year's full date strings in server order. It is cleared at the
	 * start of each successful loadCourseDate.
	 */
	private Map<String, List<String>> dateMap = new HashMap<String, List<String>>();

	/**
	 * Each returned date must be a '-'-separated string with at least two parts, numeric year then
	 * month, for the split and the parseInt calls below to work.
	 */
	public void loadCourseDate() {
		// Old course cards are removed immediately, so they do not remain on screen while the new
		// dates load.
		rightScrollView.removeAllViews();
		SafeAsyncTask parseJsonDoGetCodeTask = new SafeAsyncTask() {
			@Override
			public Object call() throws Exception {
				MapParams mapParams = new MapParams();
				mapParams.put("USER_ID", MainApplication.getInstance().userId);
				return getRequest("tongmai.get_user_course_date_new", mapParams.toMap(),
						UserCourseEntity.class);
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
					UserCourseEntity userRootEntity = (UserCourseEntity) result;
					if ("0".equals(userRootEntity.getRESPCODE())) {
						boolean isShow = false;
						dateMap.clear();
						for (String date : userRootEntity.getRESULT()) {
							// For example, "2015-03" splits into ["2015", "03"], and its year key
							// is "2015".
							String arr[] = date.split("-");
							String year = arr[0];

							List<String> list = dateMap.get(year);
							if (list == null) {
								list = new ArrayList<String>();
							}
							list.add(date);
							// Putting the list back is needed only when it was just created; for
							// an existing year it stores the same list again.
							dateMap.put(year, list);
						}
 
						Iterator<String> it=dateMap.keySet().iterator();  
						List<String> yearList = new ArrayList<String>();
						while(it.hasNext()){  
						    String year=it.next();   
						    yearList.add(year);
						} 
						// Sorts in descending string order. For four-digit years this matches
						// numeric order, so "2016" comes before "2015".
						Collections.sort(yearList, new Comparator<String>() {
							@Override
							public int compare(String lhs, String rhs) {
								return  rhs.compareTo(lhs);
							}
						});
 
						dateLayout.removeAllViews();
						for(String year:yearList){ 
							List<String> dates=  dateMap.get(year);
				
							// 添加时间对象
							TextView yearText = new TextView(context);
							LinearLayout.LayoutParams yearParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							
							yearText.setText(year+"年");
							yearText.setGravity(Gravity.CENTER);
							yearText.setPadding(0, 10, 0, 10);
							yearText.setTextColor(getResources().getColor(R.color.c_red));
							dateLayout.addView(yearText,yearParams);
							
							LinearLayout layout = new LinearLayout(context);
							layout.setOrientation(LinearLayout.VERTICAL);
							LinearLayout.LayoutParams  monthListParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							// The negative left margin of 20 pixels shifts each year's month list
							// left of the heading's edge.
							monthListParams.setMargins(-20, 0, 0, 0); 
							layout.setBackgroundResource(R.drawable.layout_red_radius);
							dateLayout.addView(layout,monthListParams);
							
							for (String date : dates) {
								String arr[] = date.split("-");
								Button dateButton = new Button(context);
								LinearLayout.LayoutParams  monthParams = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								String month=arr[1];
								if(month.startsWith("0")){
									// This strips a single leading zero, so "03" becomes "3"; "10"
									// has no leading zero and stays "10".
									month=month.substring(1, 2);
								}
								dateButton.setText(month+"月");
								dateButton.setGravity(Gravity.CENTER);
								dateButton.setPadding(0, 15, 0, 15);
								dateButton.setTextColor(getResources().getColor(R.color.text_999));
								dateButton.setBackgroundResource(R.color.transparent);
								dateButton.setOnClickListener(dateListener);
								// The tag carries the full date string, which dateListener sends
								// back to loadCourseDetail.
								dateButton.setTag(date);
								layout.addView(dateButton,monthParams);
								
								LinearLayout line = new LinearLayout(context);
								LinearLayout.LayoutParams  lineParams = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT,1); 
								layout.addView(line, lineParams);
								line.setBackgroundResource(R.color.line_red_bg);
								
								// Example: with currYear 2015 and currMonth 3, the date "2015-03"
								// parses to 2015 and 3, so that month's details load and its
								// button is marked selected. Every date that matches the current
								// month starts its own request.
								if (Integer.parseInt(arr[0]) == currYear && Integer.parseInt(arr[1]) == currMonth) {
									loadCourseDetail(date);
									dateButton.setSelected(true);
									isShow = true;
								} 
							} 
						}
						//如果当前月没有课程，加载第一条
						if (!isShow) {
							// The fallback uses the first date in server order, not the first year
							// on screen. If the server lists "2014-05" first, that month loads
							// even though 2015 is displayed above it. No button is marked selected
							// on this path.
							List<String> dateList = userRootEntity.getRESULT();
							if (dateList.size() > 0) {
								loadCourseDetail(dateList.get(0));
							}
						}

					} else {
						showMessage(userRootEntity.getRESPMSG());
					}
				} else {
					showMessage("出错");
				}
			}

			@Override
			protected void onException(Exception e)
					throws RuntimeException {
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

		if (CommonUtils.hasAvailNetwork(context)) {
			parseJsonDoGetCodeTask.execute();
		} else {
			showMessage("请检查网络连接是否正常");
		}
	}

	// 加载课程详细信息
	public void loadCourseDetail(final String date) {
		SafeAsyncTask parseJsonDoGetCodeTask = new SafeAsyncTask() {
			@Override
			public Object call() throws Exception {
				MapParams mapParams = new MapParams();
				mapParams.put("USER_ID", MainApplication.getInstance().userId).put("DATE", date);
				return getRequest("tongmai.get_user_course_detail_new", mapParams.toMap(),
						UserCourseDetailRootEntity.class);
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
					UserCourseDetailRootEntity userRootEntity = (UserCourseDetailRootEntity) result;
					if ("0".equals(userRootEntity.getRESPCODE())) {
						courseList = userRootEntity.getRESULT();
						rightScrollView.removeAllViews();

						for (int i = 0; i < courseList.size(); i++) {
							UserCourseDetailEntity courseDetail = courseList.get(i);
							// Each card gets its own hotel list. The grid adapter and the
							// item-click handler below share that list, so a grid position maps
							// directly into it.
							final List<HotelEntity> list = new ArrayList<HotelEntity>();
							LayoutInflater inflater = LayoutInflater.from(context);
							// Inflating with a null parent ignores the root layout params in
							// view_hotel; rightScrollView.addView then applies its default params.
							View v = inflater.inflate(R.layout.view_hotel, null);
							TextView dateTextView = (TextView) v.findViewById(R.id.dateTextView);
							TextView titleTextView = (TextView) v.findViewById(R.id.titleTextView);
							TextView contentTextView = (TextView) v.findViewById(R.id.contentTextView);
							TextView addressTextView = (TextView) v.findViewById(R.id.addressTextView);
							MapView bmapView = (MapView) v.findViewById(R.id.bmapView);
							LinearLayout hotelLayout = (LinearLayout) v.findViewById(R.id.hotelLayout);
							GridView gridView = (GridView) v.findViewById(R.id.hotelGridView);
							LinearLayout courseLayout = (LinearLayout) v.findViewById(R.id.courseLayout);
							LinearLayout mapLayout = (LinearLayout) v.findViewById(R.id.mapLayout);

							dateTextView.setText(courseDetail.getDATE() + "  " + courseDetail.getTIME());
							titleTextView.setText(courseDetail.getTITLE());
							contentTextView.setText(courseDetail.getCONTENT());
							addressTextView.setText(courseDetail.getADDRESS());
							final ImageAdapter imageAdapter = new ImageAdapter(list, context);
							gridView.setAdapter(imageAdapter);

							// getHOTELS must return a non-null list. An empty list leaves the
							// adapter empty and hides hotelLayout.
							if (courseDetail.getHOTELS().size() > 0) {
								list.addAll(courseDetail.getHOTELS());
								imageAdapter.notifyDataSetChanged(list);
								hotelLayout.setVisibility(View.VISIBLE);
							} else {
								imageAdapter.notifyDataSetChanged(list);// 刷新
								hotelLayout.setVisibility(View.GONE);
							}

							// 添加事件
							courseLayout.setTag(i);
							courseLayout.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									int i = Integer.parseInt(v.getTag().toString());
									final UserCourseDetailEntity courseDetail = courseList.get(i);
									Intent intent = new Intent(context, AdWebActivity.class);
									intent.putExtra("TITLE", courseDetail.getTITLE());
									intent.putExtra("URL", courseDetail.getURL());
									startActivity(intent);
								}
							});
							// Uses the same index scheme as courseLayout. The map screen receives
							// the coordinates plus the address, whereas a tap on the map view
							// itself sends coordinates only.
							mapLayout.setTag(i);
							mapLayout.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									int i = Integer.parseInt(v.getTag().toString());
									final UserCourseDetailEntity courseDetail = courseList.get(i);
									Intent intent = new Intent(context, MapActivity.class);
									intent.putExtra("LAT", courseDetail.getLAT());
									intent.putExtra("LNG", courseDetail.getLNG());
									intent.putExtra("ADDRESS", courseDetail.getADDRESS());
									startActivity(intent);
								}
							});

							gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									// position indexes this card's own hotel list, not courseList.
									final HotelEntity entity = list.get(position);
									HotelPopupWindow popView = new HotelPopupWindow(context, entity.getTELEPHONE()) {
										@Override
										public void mapNav() {
											Intent intent = new Intent(context, MapActivity.class);
											intent.putExtra("LAT", entity.getLAT());
											intent.putExtra("LNG", entity.getLNG());
											startActivity(intent);
										}

										@Override
										public void callPhone() {
											// ACTION_CALL starts the call directly rather than
											// opening the dialer, so the app needs the CALL_PHONE
											// permission.
											Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
													+ entity.getTELEPHONE()));
											startActivity(intent);
										}
									};
									popView.show();
								}
							});

							// setMapCenter's click listener reads this tag back to find the
							// course.
							bmapView.setTag(i);
							// LAT and LNG arrive as strings and must parse as doubles; null or
							// non-numeric values throw inside setMapCenter.
							setMapCenter(courseDetail.getLAT(), courseDetail.getLNG(), bmapView);

							rightScrollView.addView(v);
						}
						// Shown even when courseList is empty, in which case the area has no
						// cards.
						rightLayout.setVisibility(View.VISIBLE);

					} else {
						showMessage(userRootEntity.getRESPMSG());
					}
				} else {
					showMessage("出错");
				}
			}

			@Override
			protected void onException(Exception e)
					throws RuntimeException {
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

		if (CommonUtils.hasAvailNetwork(context)) {
			parseJsonDoGetCodeTask.execute();
		} else {
			showMessage("请检查网络连接是否正常");
		}
	}
 
	/**
	 * Month buttons carry their date in the tag. Tapping one reloads that month's cards but does
	 * not change which button is marked selected.
	 */
	View.OnClickListener dateListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String date = String.valueOf(v.getTag()); 
			loadCourseDetail(date);
		}
	};

	// 设置中心点的显示控制
	public void setMapCenter(String lat, String lng, final MapView bmapView) {
		BaiduMap mBaidumap = bmapView.getMap();
		// 定义地图状态
		LatLng cenpt = new LatLng(Double.parseDouble(lat),
				Double.parseDouble(lng));
		//地图状态
		MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(18)
				.build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		mBaidumap.setMapStatus(mMapStatusUpdate);
 
		bmapView.showScaleControl(false);
		// 设置缩放控件隐藏
		int count = bmapView.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = bmapView.getChildAt(i);
			// These are two separate checks rather than an else-if, so each child is tested
			// against both types.
			if (child instanceof ImageView) {
				child.setVisibility(View.INVISIBLE);
			}
			if (child instanceof ZoomControls) {
				child.setVisibility(View.INVISIBLE);
			}
		}
 
		// 点击显示地图详细信息
		BaiduMap.OnMapClickListener lis = new BaiduMap.OnMapClickListener() {
			@Override
			public boolean onMapPoiClick(MapPoi arg0) {
				// Taps on map points of interest do nothing here; only a plain map tap navigates.
				return false;
			}

			@Override
			public void onMapClick(LatLng arg0) {
				// 点击跳转地图
				int i =Integer.parseInt(bmapView.getTag().toString());
				LogFactory.e("UsercenterFragment", "------"+i);
				final UserCourseDetailEntity courseDetail = courseList.get(i);
				Intent intent = new Intent(context, MapActivity.class);
				intent.putExtra("LAT", courseDetail.getLAT());
				intent.putExtra("LNG", courseDetail.getLNG());
				startActivity(intent);
			}
		};
		bmapView.getMap().setOnMapClickListener(lis);
	}

	/**
	 * Unlike the other loaders, this one uses NetworkRequest with a ResultListener, and stuId is
	 * sent as STU_ID. On RESPCODE "0" it stores the result in entity, fills the no-prefixed
	 * profile views, and fetches IMAGE_URL into nouserImageView when it is non-empty.
	 */
	public void loadData(String stuId) {   
		MapParams mapParams = new MapParams(); 
		mapParams.put("STU_ID", stuId);  
		NetworkRequest request = new NetworkRequest(context);
		request.mapRequest("tongmai.get_student_detail", mapParams.toMap(),RenmaiDetailRootEntity.class,
				new ResultListener() {
					@Override
					public void onSucess(Object obj) { 
						 
						// The callback object is cast without a null check, so a success callback
						// must always deliver a RenmaiDetailRootEntity.
						RenmaiDetailRootEntity userRootEntity = (RenmaiDetailRootEntity) obj;
						if ("0".equals(userRootEntity.getRESPCODE())) {
							entity = userRootEntity.getRESULT();
							nonameTextView.setText(entity.getNAME() + " "
									+ entity.getPOSITION());
							nocompanyTextView.setText(entity.getCOMPANY_NAME());
							industryTextView.setText(entity.getINDUSTRY());
							noaddressTextView.setText(entity.getADDRESS());
							mobileTextView.setText(entity.getMOBILE());
							emailTextView.setText(entity.getEMAIL());
							businessTextView.setText(entity.getBUSINESS());
							resourceTextView.setText(entity.getRESOURCE());
							needTextView.setText(entity.getNEED());// 需要
							sexTextView.setText(entity.getSEX());// 性别
							
							if (ValueUtil
									.isStrNotEmpty(entity.getIMAGE_URL())) {
								// 加载资源图片
								Picasso.with(context)
										.load(entity.getIMAGE_URL())
										.fetch(new Target() {
											@Override
											public void onSuccess(Bitmap bitmap) {
												nouserImageView.setImageBitmap(bitmap);
											}

											@Override
											public void onError() {
											}
										});
							}
						} else {
							showMessage(userRootEntity.getRESPMSG());
						}
					}

					@Override
					public void onFail(Object obj) { 
					}
				}); 
	} 
	
	
	

	/**
	 * Set by registerMessageReceiver and read by onDestroyView, which unregisters it.
	 */
	private MessageReceiver mMessageReceiver;

	/**
	 * An inner, non-static class, so it can call setLoginState on this fragment. After a login
	 * broadcast it switches the layout and starts the matching load without the fragment being
	 * recreated.
	 */
	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("LOGIN_SUCCESS".equals(intent.getAction())) {
				if (MainApplication.getInstance().isLogin) {
					setLoginState();
				}
			}
		}
	}

}
