package car.network.base;

import android.app.Application;

/**
 * App details the network layer needs from its host application.
 */
public interface INetworkRequiredInfo {
    // app version name
    String getAppVersionName();

    // app version code
    String getAppVersionCode();

    // return appliaction context
    Application getApplicationContext();

    // 是否是Debug模式
    boolean isDebug();
}
