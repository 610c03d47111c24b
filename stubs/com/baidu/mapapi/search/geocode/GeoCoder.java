// Stand-in for the Baidu search SDK's geocoder (com.baidu.mapapi.search.geocode.GeoCoder). It has
// no map data: it knows the one place the location setting "location.fix" names (see
// com.baidu.location.LocationClient). A point-to-address request within the asked radius of that
// place is answered with its address; any other point (or with the setting unset) with
// RESULT_NOT_FOUND and no address. Answers reach the listener on the main thread.
package com.baidu.mapapi.search.geocode;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        String[] fix = System.getProperty(LocationClient.FIX_PROPERTY, "").split(",", 5);
        if (fix.length == 5) {
            float[] meters = new float[1];
            Location.distanceBetween(option.location.latitude, option.location.longitude,
                    Double.parseDouble(fix[0]), Double.parseDouble(fix[1]), meters);
            if (meters[0] <= option.radius) {
                result.error = SearchResult.ERRORNO.NO_ERROR;
                result.address = fix[4];
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                mListener.onGetReverseGeoCodeResult(result);
            }
        });
    }

    public void destroy() {
        mListener = null;
    }
}
