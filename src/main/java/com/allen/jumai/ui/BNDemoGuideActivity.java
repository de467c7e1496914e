/*
 * Shows a plain text screen with the start point of a planned route. The point comes from the
 * BNRoutePlanNode that the launching intent carries under MapActivity.ROUTE_PLAN_NODE.
 */
package com.allen.jumai.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;

/**
 * 导航界面：显示路线规划传来的起点
 */
public class BNDemoGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy, so MapActivity.activityList holds this screen only
        // while it is alive.
        MapActivity.activityList.add(this);
        // The intent must carry extras holding a node under this key; otherwise the extras or node
        // is null and onCreate throws.
        BNRoutePlanNode node = (BNRoutePlanNode) getIntent().getExtras().getSerializable(MapActivity.ROUTE_PLAN_NODE);
        TextView textView = new TextView(this);
        textView.setPadding(20, 20, 20, 20);
        textView.setText("正在导航\n起点：" + node.getLatitude() + ", " + node.getLongitude());
        setContentView(textView);
    }

    @Override
    protected void onDestroy() {
        MapActivity.activityList.remove(this);
        super.onDestroy();
    }
}
