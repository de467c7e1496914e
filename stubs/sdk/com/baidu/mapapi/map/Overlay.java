// Stand-in for the Baidu map SDK's overlay on the map (base of Marker).
package com.baidu.mapapi.map;

public class Overlay {
}
