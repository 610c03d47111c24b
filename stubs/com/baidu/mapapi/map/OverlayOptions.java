// Stand-in for the Baidu map SDK's overlay description base (com.baidu.mapapi.map.OverlayOptions).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    /** The overlay that BaiduMap.addOverlay puts on the map for these options. */
    abstract Overlay createOverlay();
}
