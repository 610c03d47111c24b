/*
 * Shows a destination on a Baidu map and reports the user's own location alongside it. The
 * constructor calls initBaiduMap, which sets up the location client, the heading sensor, the click
 * handlers and the geocoder. startAddress then starts location updates. Each location fix updates
 * the my-location dot and sends a reverse-geocode request for the destination. The first result
 * fills in the destination's address. It then places a red marker, centers the map on the
 * destination, stops location updates and passes both addresses to the listener.
 */
package com.elvalia.app.ui.widget.map;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.elvalia.app.R;
import com.elvalia.app.bean.CustmerLocation;
import com.elvalia.app.ui.widget.MyLocationAddress;
import com.elvalia.app.ui.widget.localtion.BaiduMapOrientationListener;

/**
 * 地址
 */
public class AddressHelper {

    /**
     * Destination shown on the map. Its coordinates are reverse-geocoded, its address text is
     * overwritten by a successful result, and its getPosition value is used as the marker index
     * and map-click index.
     */
    private final CustmerLocation targetAddress;
    private final Context mContext;
    private final BaiduMap mBaiduMap;

    private GeoCoder mCoder;
    /**
     * Latest heading from the orientation sensor, copied into the direction of each
     * MyLocationData.
     */
    private float mCurrentX;
    private LocationMode locationMode;
    private LocationClient mLocationClient;
    private MyLocationListener myLocationListener;
    private BitmapDescriptor myIconLocation1;
    /**
     * Rebuilt on every location fix; the value from the most recent fix is the one passed to
     * onAddress.
     */
    private MyLocationAddress myLocationAddress;
    private BaiduMapOrientationListener mBaiduMapOrientationListener;
    /**
     * Set after the first reverse-geocode result is handled, so later results are ignored until
     * startAddress clears it.
     */
    private boolean mAddressDelivered;

    private OnItemClickListener mOnItemClickListener;

    public AddressHelper(Context context, BaiduMap baiduMap, CustmerLocation address) {
        this.mContext = context;
        this.mBaiduMap = baiduMap;
        this.targetAddress = address;
        initBaiduMap();
    }


    public void initBaiduMap() {
        myIconLocation1 = BitmapDescriptorFactory.fromResource(R.drawable.location_marker_red);
        locationMode = LocationMode.NORMAL;
        // A failing LocationClient constructor is only logged; every later use of mLocationClient
        // is guarded by a null check.
        try {
            mLocationClient = new LocationClient(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        myLocationListener = new MyLocationListener();
        // If the LocationClient constructor threw above, mLocationClient is null here and
        // location setup is skipped.
        if (mLocationClient != null) {
            mLocationClient.registerLocationListener(myLocationListener);
        }
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");// 设置坐标为bd09ll
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        // With a scan span of 1000 ms the client reports a fix about once a second while started,
        // so reverse-geocode requests repeat until the first result stops location.
        option.setScanSpan(1000);
        if (mLocationClient != null) {
            mLocationClient.setLocOption(option);
        }
        myIconLocation1 = BitmapDescriptorFactory.fromResource(R.drawable.location_marker_red);
        MyLocationConfiguration configuration =
                new MyLocationConfiguration(locationMode, true, myIconLocation1);
        mBaiduMap.setMyLocationConfiguration(configuration);
        mBaiduMap.setMyLocationEnabled(true);

        // ==========设置我的位置（蓝点机头）的显示效果和单击事件===============================================================
        // 1、方向传感器监听
        mBaiduMapOrientationListener = new BaiduMapOrientationListener(mContext);
        // Only stores the heading; it is applied on the next location fix.
        mBaiduMapOrientationListener.setOnOrientationListener(x -> mCurrentX = x);
        // 2、地图单击覆盖物事件
        mBaiduMap.setOnMarkerClickListener(marker -> {
            // Reads the index that MapHelper.addMarksOverly stores under "sIndex"; a marker
            // without that key reports 0.
            int index = marker.getExtraInfo().getInt("sIndex", 0);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(index);
            }
            return false;
        });
        // 3、地图单击事件
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (mOnItemClickListener != null) {
                    // A tap anywhere on the map reports the destination's index, not the tapped
                    // point.
                    mOnItemClickListener.onClick(targetAddress.getPosition());
                }
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
        // ===========监听地址信息===================================================================
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(mOnGetGeoCoderResultListener);
        // ***************地图禁止滑动**********************************************************************
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
    }

    public void startAddress() {
        // Clears the guard so this round can deliver one result again.
        mAddressDelivered = false;
        // Location updates start only when both the client and the sensor listener exist;
        // isStarted avoids starting a running client twice.
        if (null != mLocationClient && null != mBaiduMapOrientationListener) {
            if (!mLocationClient.isStarted()) {
                mLocationClient.start();
            }
            mBaiduMapOrientationListener.start();
        }
    }

    public void stopAddress() {
        // Also hides the my-location layer that initBaiduMap enabled.
        mBaiduMap.setMyLocationEnabled(false);
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mBaiduMapOrientationListener.stop();
    }

    // 地址监听
    OnGetGeoCoderResultListener mOnGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // One request is sent per fix, so several may be pending at once; only the first
            // result that arrives gets past here.
            if (mAddressDelivered) {
                return;
            }
            // On a null or failed result the destination keeps its existing address, but delivery
            // still happens below.
            if (null != reverseGeoCodeResult && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                String address = reverseGeoCodeResult.getAddress();
                targetAddress.setAddress(address);
            }
            mAddressDelivered = true;
            getLocationByLL(targetAddress.getLatLng(), targetAddress.getPosition());
        }
    };

    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // 获取到当前经纬度
            double latitude = location.getLatitude();
            double nowLongitude = location.getLongitude();

            // Combines the sensor heading with the fix's position and accuracy radius to move the
            // my-location dot.
            MyLocationData data = new MyLocationData.Builder().direction(mCurrentX)
                    .accuracy(location.getRadius()).latitude(latitude).longitude(nowLongitude).build();

            mBaiduMap.setMyLocationData(data);
            myLocationAddress = new MyLocationAddress();
            myLocationAddress.setAddress(location.getAddrStr());
            myLocationAddress.setLatLng(new LatLng(latitude, nowLongitude));
            // 街道地址信息
            mCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(targetAddress.getLatLng().latitude, targetAddress.getLatLng().longitude))
                    .newVersion(1)
                    .radius(800));
        }
    }


    /**
     * Runs once per round. It draws the destination marker, centers the map on latLng at zoom
     * level 17, stops location and the sensor, and then reports both addresses.
     */
    private void getLocationByLL(LatLng latLng, int index) {

        // viewType 0 gives a red marker with no number; index is stored for the marker-click
        // handler.
        MapHelper.addMarksOverly(mContext, mBaiduMap, targetAddress.getLatLng(),index,0);
        //当前经纬度
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, 17);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        stopAddress(); // 停止定位
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onAddress(myLocationAddress, targetAddress);
        }
    }


    /**
     * Releases the geocoder. Location fixes call mCoder.reverseGeoCode, so location updates should
     * already be stopped when this runs.
     */
    public void onDestroy() {
        mCoder.destroy();
    }

    /**
     * onClick receives a marker's "sIndex" or the destination's index; onAddress receives the last
     * own-location fix and the destination once per round.
     */
    public interface OnItemClickListener {
        void onClick(int index);
        void onAddress(MyLocationAddress myLocationAddress, CustmerLocation targetAddress);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
