/*
 * Gives the network framework fixed app details and the Application passed at construction; debug
 * mode is reported as off.
 */
package com.elvalia.app.utils;

import android.app.Application;

import car.network.base.INetworkRequiredInfo;

/**
 * Description : 数据请求框架的配置文件类
 */

public class NetworkConfig implements INetworkRequiredInfo {
    private Application mApplication;

    /**
     * Kept only to be returned unchanged by getApplicationContext.
     */
    public NetworkConfig(Application application) {
        mApplication = application;
    }

    @Override
    public String getAppVersionName() {
        return "1.0.1";
    }

    @Override
    public String getAppVersionCode() {
        return String.valueOf(2);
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
