// Stand-in for the Baidu location SDK's listener base class (com.baidu.location.BDAbstractLocationListener).
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
}
