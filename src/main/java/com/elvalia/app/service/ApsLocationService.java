/*
 * Singleton that gets one location fix from the Baidu LocationClient and reports the city name and
 * coordinates to a callback. Callers set the callback and then call start, which resets the
 * finished flag and runs an AsyncTask. The task's background step stops any old client and builds
 * a new one with address lookup enabled, and onPostExecute starts that client on the UI thread.
 * The listener handles only the first fix after start: it stops the client and, if a callback is
 * set, sends it a CityBean built from the city, latitude and longitude.
 */
package com.elvalia.app.service;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.elvalia.app.bean.CityBean;
import com.elvalia.app.bean.LocationBean;
import com.elvalia.app.listener.IAddressCallback;

/**
 *  地址定位
 */

public class ApsLocationService {

    public LocationClient mLocationClient = null;
    private LocationClientOption option;
    private IAddressCallback mIAddressCallback;
    private boolean addressFinish;
    private LocationListener mLocationListener = null;
    private Context mContext;

    /**
     * Holder idiom: the JVM creates INSTANCE when getInstance first loads Helper.
     */
    private static class Helper {
        static ApsLocationService INSTANCE = new ApsLocationService();
    }

    public static ApsLocationService getInstance() {
        return Helper.INSTANCE;
    }

    public void init(Context pContext) {
        mContext = pContext;
    }

    /**
     * Returns the singleton so calls can be chained, for example
     * setAddressCallback(cb).start(activity).
     */
    public ApsLocationService setAddressCallback(IAddressCallback pAddressCallback) {
        mIAddressCallback = pAddressCallback;
        return ApsLocationService.getInstance();
    }

    /**
     * The option and listener are created once and reused by every client. Only the LocationClient
     * is rebuilt on each start.
     */
    private ApsLocationService initClient(Activity pActivity) throws Exception {
        if (option == null) {
            option = new LocationClientOption();
            option.setIsNeedAddress(true);
            option.setNeedNewVersionRgc(true);
        }

        if (mLocationListener == null) {
            mLocationListener = new LocationListener();
        }

        // Stops and discards any previous client before creating its replacement.
        freeClient();
        mLocationClient = new LocationClient(pActivity);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(mLocationListener);

        return ApsLocationService.getInstance();
    }

    public void freeClient() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    public void start(Activity pActivity) {
        // Reset before each run so the listener accepts the first fix of this request.
        addressFinish = false;
        new AddressTask().execute(pActivity);
    }

    private void address() {
        if (mLocationClient != null) {
            mLocationClient.start();
        }
    }


    class AddressTask extends AsyncTask<Activity, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Activity... pActivities) {
            boolean flag = false;
            try {
                // Any exception is caught and flag stays false, so onPostExecute does not start a
                // client.
                ApsLocationService.getInstance().initClient(pActivities[0]);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return flag;
        }

        @Override
        protected void onPostExecute(Boolean flag) {
            super.onPostExecute(flag);
            if (flag) {
                ApsLocationService.getInstance().address();
            }
        }
    }

    private class LocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            String addr         =       location.getAddrStr();
            String country      =    location.getCountry();
            String countrycode  =   location.getCountryCode();
            String province     =   location.getProvince();
            String city         =   location.getCity();
            String citycode     =   location.getCityCode();

            // Each coordinate is concatenated into a string, so a latitude of 39.9 becomes "39.9"
            // in the LocationBean.
            String latitude     =   location.getLatitude() + "" ;
            String longitude    =   location.getLongitude() + "" ;

            String district     =    location.getDistrict();
            String street       =      location.getStreet();
            String areaid       =     location.getAdCode();
            String town         =     location.getTown();


            // Ignores fixes that arrive after a result has been delivered for this start.
            if (addressFinish) return;
            // Stops the client on the first fix even when no callback is set. In that case
            // addressFinish stays false and nothing is reported.
            freeClient();
            if (mIAddressCallback != null) {
                addressFinish = true;
                CityBean mCityBean = new CityBean();
                mCityBean.setName(city);
                mCityBean.setLocation(new LocationBean(latitude, longitude));
                mIAddressCallback.location(mCityBean);
            }


        }
    }
}
