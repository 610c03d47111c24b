/*
 * Carries the application, version name and version code given to the constructor and hands them
 * out through INetworkRequiredInfo, with debug mode fixed off.
 */
package car.network;

import android.app.Application;

import car.network.base.INetworkRequiredInfo;

public class NetworkConfig implements INetworkRequiredInfo {
    private Application mApplication;
    private String versionName;
    private int versionCode;

    public NetworkConfig(Application application,String  versionName,int versionCode ) {
        mApplication = application;
        this.versionName=versionName;
        this.versionCode=versionCode;
    }

    @Override
    public String getAppVersionName() {
        return versionName;
    }

    @Override
    public String getAppVersionCode() {
        // The interface returns a String, so the int code is converted, e.g. 42 becomes "42".
        return String.valueOf(versionCode);
    }

    @Override
    public Application getApplicationContext() {
        return mApplication;
    }

    @Override
    public boolean isDebug() {
        return false;
    }
}
