// Stand-in for the Baidu map SDK's state change: it carries the new MapStatus to BaiduMap.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
