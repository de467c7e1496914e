/*
 * Shows a destination from the "LAT", "LNG" and "ADDRESS" extras as a marker on a map. A tap on
 * the marker opens an info window whose click starts turn-by-turn navigation. A location client
 * asks for a GPS fix every 1000 ms, and the listener keeps the latest one in currentLocation,
 * which startNavi uses as the route start. The navigation engine is set up only when external
 * storage is mounted and the app folder can be made. On success it applies the route settings. The
 * static activityList records live screens, so the route-plan callback opens the guide screen only
 * once.
 */
package com.allen.jumai.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;
import com.allen.jumai.utils.ValueUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MapActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.bmapView)
	MapView mapView;

	@InjectView(R.id.nav_btn)
	Button navButton;

	BaiduMap mBaiduMap;
	
	private static final String APP_FOLDER_NAME = "Tongmai";
	String authinfo = null;
	private String mSDCardPath = null;
	private String address; // 导航终点地址
	/**
	 * Static, so it is shared across instances. Each MapActivity adds itself in onCreate and
	 * removes itself in onDestroy, and onJumpToNavigator scans it by class name.
	 */
	public static List<Activity> activityList = new LinkedList<Activity>();
	public static final String VOID_MODE = "voidMode";
	public static final String SHOW_CUSTOM_ITEM = "showCustomItem";
	public static final String RESET_END_NODE = "resetEndNode";
	public static final String ROUTE_PLAN_NODE = "routePlanNode";

	private Marker mMarkerA;
	// LocationClient = 定位sdk核心类
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	boolean isFirstLoc = true;// 是否首次定位
	BitmapDescriptor mCurrentMarker;
	/**
	 * Marker icon used by initOver, recycled in onDestroy after the map is destroyed.
	 */
	BitmapDescriptor bdA = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_marka);

	private InfoWindow mInfoWindow;
	BDLocation currentLocation; // 当前定位

	/**
	 * 内部TTS播报状态回传handler
	 */
	private Handler ttsHandler = new Handler() {
		public void handleMessage(Message msg) {
			int type = msg.what;
			switch (type) {
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityList.add(this);
		setContentView(R.layout.map_activity);
		ButterKnife.inject(this);
		navButton.setOnClickListener(this);

		mBaiduMap = mapView.getMap();
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		// "bd09ll" fixes match CoordinateType.BD09LL in startNavi, so the GPS start and the
		// destination use the same coordinate system.
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a new fix every 1000 ms. Each one replaces currentLocation.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		
		// The marker is drawn before the navigation setup, so the destination appears even when
		// storage is missing and navigation cannot start.
		initOver();
		if (initDirs()) {
			initNavi();
		}
	}

	public void initOver() {
		final String lat = getIntent().getStringExtra("LAT");
		final String lng = getIntent().getStringExtra("LNG");
		address = getIntent().getStringExtra("ADDRESS");

		// With either coordinate missing, the map keeps its default view and there is no marker to
		// start navigation from. Both strings must be numeric, or the parse calls throw.
		if (ValueUtil.isStrNotEmpty(lat) && ValueUtil.isStrNotEmpty(lng)) {

			setMapCenter(lat, lng);

			// add marker overlay
			LatLng llA = new LatLng(Float.parseFloat(lat), Float
					.parseFloat(lng));
			OverlayOptions ooA = new MarkerOptions().position(llA).icon(bdA)
					.zIndex(9).draggable(true);
			mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));

			mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
				public boolean onMarkerClick(final Marker marker) {

					Button button = new Button(getApplicationContext());
					button.setBackgroundResource(R.drawable.popup);
					InfoWindow.OnInfoWindowClickListener listener = null;
					// Only the destination marker gets a window. Returning true consumes clicks on
					// any marker.
					if (marker == mMarkerA) {
						button.setText("开始导航");
						button.setTextColor(getResources().getColor(R.color.black));
						
						listener = new InfoWindow.OnInfoWindowClickListener() {
							public void onInfoWindowClick() {
								// Uses the final lat and lng read from the intent, not the marker
								// position, so dragging the marker does not move the navigation
								// end point.
								startNavi(lat, lng);
							}
						};
						LatLng ll = marker.getPosition();
						mInfoWindow = new InfoWindow(BitmapDescriptorFactory
								.fromView(button), ll, -47, listener);
						mBaiduMap.showInfoWindow(mInfoWindow);
					}

					return true;
				}
			});
		}

	}

	public void setMapCenter(String lat, String lng) {
		// Centers on the destination at zoom level 18.
		LatLng cenpt = new LatLng(Double.parseDouble(lat), Double
				.parseDouble(lng));
		// 定义地图状态
		MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(18)
				.build();
		// 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		// 改变地图状态
		mBaiduMap.setMapStatus(mMapStatusUpdate);
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mapView == null)
				return;
			// 保存用户当前位置
			currentLocation = location;
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	public void startNavi(String lat, String lng) {
		// 尚未定位时无法确定起点
		if (currentLocation == null) {
			return;
		}

		BNRoutePlanNode.CoordinateType coType = BNRoutePlanNode.CoordinateType.BD09LL;
		// The node constructor takes longitude first. Both nodes pass getLongitude or lng before
		// latitude, e.g. lat "39.9", lng "116.4" gives a node built as (116.4, 39.9).
		BNRoutePlanNode sNode = new BNRoutePlanNode(currentLocation
				.getLongitude(), currentLocation.getLatitude(), "", null,
				coType);
		BNRoutePlanNode eNode = new BNRoutePlanNode(Double.parseDouble(lng),
				Double.parseDouble(lat), address, null, coType);

		if (sNode != null && eNode != null) {
			// The list order sets the route: current position first, destination second.
			List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
			list.add(sNode);
			list.add(eNode);
			BaiduNaviManager.getInstance().launchNavigator(this, list, 1, true,
					new DemoRoutePlanListener(sNode));
		}
	}

	/**
	 * 返回demo如何触发路线规划以及实现导航UI
	 */
	public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

		private BNRoutePlanNode mBNRoutePlanNode = null;

		public DemoRoutePlanListener(BNRoutePlanNode node) {
			mBNRoutePlanNode = node;
		}

		@Override
		public void onJumpToNavigator() {
			/*
			 * 设置途径点以及resetEndNode会回调该接口
			 */

			for (Activity ac : activityList) {

				// Stops a second guide screen from opening when via points or resetEndNode call
				// this callback again.
				if (ac.getClass().getName().endsWith("BNDemoGuideActivity")) {

					return;
				}
			}
			Intent intent = new Intent(MapActivity.this,
					BNDemoGuideActivity.class);
			Bundle bundle = new Bundle();
			// Sends the start node to the guide screen under ROUTE_PLAN_NODE; putSerializable
			// requires BNRoutePlanNode to be Serializable.
			bundle.putSerializable(ROUTE_PLAN_NODE, mBNRoutePlanNode);
			intent.putExtras(bundle);
			startActivity(intent);

		}

		@Override
		public void onRoutePlanFailed() {
			Toast.makeText(MapActivity.this, "算路失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 初始化文件夹
	 */
	private boolean initDirs() {
		mSDCardPath = getSdcardDir();
		// When external storage is not mounted the path is null, this returns false, and initNavi
		// is never called.
		if (mSDCardPath == null) {
			return false;
		}
		File f = new File(mSDCardPath, APP_FOLDER_NAME);
		if (!f.exists()) {
			try {
				// Only an exception counts as failure here. Otherwise the folder is treated as
				// ready.
				f.mkdir();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	/**
	 * 从SD卡获取文件夹路径
	 */
	private String getSdcardDir() {
		if (Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED)) {
			// The storage root used by initNavi as the engine's data directory, together with
			// APP_FOLDER_NAME.
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	private void initNavi() {

		BaiduNaviManager.getInstance().init(this, mSDCardPath, APP_FOLDER_NAME,
				new BaiduNaviManager.NaviInitListener() {
					@Override
					public void onAuthResult(int status, String msg) {
						// Status 0 means the key check passed; any other status stores the SDK
						// message in authinfo.
						if (0 == status) {
							authinfo = "key校验成功!";
						} else {
							authinfo = "key校验失败, " + msg;
						}
						MapActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
							}
						});
					}

					public void initSuccess() {
						// The navigation settings are only applied once the engine reports that
						// init succeeded.
						initSetting();
					}

					public void initStart() {
					}

					public void initFailed() {
					}
				}, null, ttsHandler, null);
	}
	
	public void showToastMsg(final String msg) {
		// Posts to the UI thread, so SDK callbacks on other threads can call it.
		MapActivity.this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(MapActivity.this, msg, Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	private void initSetting() {
		BNaviSettingManager
				.setDayNightMode(2);
		BNaviSettingManager.setShowTotalRoadConditionBar(1);
		BNaviSettingManager
				.setVoiceMode(1);
		BNaviSettingManager
				.setPowerSaveMode(2);
		BNaviSettingManager
				.setRealRoadCondition(1);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.nav_btn) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		// Setting this to null makes MyLocationListenner ignore any late fixes.
		mapView = null;

		// 回收 bitmap 资源
		bdA.recycle();
		// Removes this screen so onJumpToNavigator no longer counts it.
		activityList.remove(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The map view gets the activity's resume and pause calls so it stays in step with the
		// screen.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

}
