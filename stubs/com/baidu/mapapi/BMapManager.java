// Stand-in for the Baidu map SDK's engine start (com.baidu.mapapi.BMapManager). There is no map
// engine here, so init() does nothing.
package com.baidu.mapapi;

public class BMapManager {

    public static void init() {
    }
}
