// Stand-in for the Baidu map SDK's map view: a plain FrameLayout (it is placed in layouts) that
// draws no map. Its markers (ImageViews tagged with their Marker) and the info window's view are
// shown as children; a tap on the view is a tap on the map. The lifecycle calls do nothing.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MapView extends FrameLayout {

    private BaiduMap map;
    private boolean scaleControlShown = true;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMap().onMapTapped();
            }
        });
    }

    public BaiduMap getMap() {
        if (map == null) {
            map = new BaiduMap(this);
        }
        return map;
    }

    /**
     * Only the flag is kept and no scale bar is drawn, whereas Baidu's MapView shows or hides its
     * scale control.
     */
    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    View addMarkerView(Marker marker) {
        ImageView view = new ImageView(getContext());
        if (marker.icon != null && marker.icon.resourceId != 0) {
            view.setImageResource(marker.icon.resourceId);
        }
        view.setTag(marker);
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    View addInfoWindowView(BitmapDescriptor bitmap) {
        View view = bitmap.view;
        if (view == null) {
            ImageView image = new ImageView(getContext());
            if (bitmap.resourceId != 0) {
                image.setImageResource(bitmap.resourceId);
            }
            view = image;
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }
}
