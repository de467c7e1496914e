// Stand-in for the Baidu map SDK's marker/info-window image: it keeps the drawable resource id or
// the view it was made from, so the stand-in MapView can show it.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {

    int resourceId;
    View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    public void recycle() {
        resourceId = 0;
        view = null;
    }
}
