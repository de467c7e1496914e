/*
 * Checks MapActivity: the LAT, LNG and ADDRESS extras centre the map at zoom 18 and place a marker
 * there. Clicking the marker shows a 开始导航 button, and clicking it starts BNDemoGuideActivity with
 * a route node taken from the located position, not from the extras. A second test closes and
 * destroys a map and checks it no longer appears in MapActivity.activityList.
 */
package com.allen.jumai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.allen.jumai.AppTestCase;
import com.allen.jumai.R;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.navisdk.adapter.BNRoutePlanNode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The map: centre and marker from the extras, then navigation from the located position; closing it. */
public class MapTest extends AppTestCase {

	@Test
	public void markerStartsNavigationFromCurrentLocation() {
		Intent intent = new Intent().putExtra("LAT", "39.9834").putExtra("LNG", "116.3162")
				.putExtra("ADDRESS", "北京市海淀区中关村大街27号");
		MapActivity map = start(MapActivity.class, intent);
		MapView mapView = (MapView) map.findViewById(R.id.bmapView);
		MapStatus status = mapView.getMap().getMapStatus();
		// The extras are strings; a 1e-9 tolerance requires them to be parsed to exactly these
		// doubles.
		assertEquals(39.9834, status.target.latitude, 1e-9);
		assertEquals(116.3162, status.target.longitude, 1e-9);
		assertEquals(18f, status.zoom, 0f);

		View markerView = mapView.getChildAt(0);
		Marker marker = (Marker) markerView.getTag();
		// The marker position is checked only to 1e-4.
		assertEquals(39.9834, marker.getPosition().latitude, 1e-4);
		assertTrue(markerView.performClick());
		// The navigation button is expected to be the last child added to the map view after the
		// marker click.
		Button startNavi = (Button) mapView.getChildAt(mapView.getChildCount() - 1);
		assertEquals("开始导航", startNavi.getText().toString());
		assertTrue(startNavi.performClick());

		Intent guide = waitForStarted(map);
		assertEquals(BNDemoGuideActivity.class.getName(), guide.getComponent().getClassName());
		// the route starts where the location stand-in puts the user
		BNRoutePlanNode from = (BNRoutePlanNode) guide.getExtras().getSerializable(MapActivity.ROUTE_PLAN_NODE);
		// These coordinates differ from the extras, so the start node comes from location, not
		// from the marker.
		assertEquals(39.915119, from.getLatitude(), 1e-9);
		assertEquals(116.403963, from.getLongitude(), 1e-9);
		BNDemoGuideActivity screen = start(BNDemoGuideActivity.class, guide);
		// The guide screen's content is a single TextView that names the start point.
		TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("正在导航\n起点：39.915119, 116.403963", text.getText().toString());
	}

	@Test
	public void closedMapIsNotKept() {
		ActivityController<MapActivity> map = Robolectric.buildActivity(MapActivity.class).setup();
		click(map.get(), R.id.nav_btn);
		// The full lifecycle runs to destroy before the list is checked.
		map.pause().stop().destroy();
		assertFalse(MapActivity.activityList.contains(map.get()));
	}
}
