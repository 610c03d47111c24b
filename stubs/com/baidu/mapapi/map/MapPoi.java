// Stand-in for the Baidu map SDK's tapped point of interest (com.baidu.mapapi.map.MapPoi). The
// stand-in map has no points of interest.
package com.baidu.mapapi.map;

public class MapPoi {
}
