/*
 * Holds static map utilities. One draws a marker from an inflated layout rendered to a bitmap.
 * Another opens turn-by-turn directions to a destination in an installed map app or, failing that,
 * in the Baidu web map. startNativeMap checks installed packages in a fixed order and hands the
 * destination to the matching launcher. Each launcher returns early on a null destination and only
 * logs exceptions from building or starting the intent.
 */
package com.elvalia.app.ui.widget.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.elvalia.app.R;
import com.elvalia.app.bean.CustmerLocation;
import com.elvalia.app.ui.widget.MyLocationAddress;

import java.util.List;

/**
 * Map帮助类
 */
public class MapHelper {

    /**
     * Renders a view that is not attached to a window into a bitmap. Measuring with UNSPECIFIED
     * lets the view take its natural size, and layout must run before the drawing cache has any
     * dimensions. The final bitmap is created from the drawing cache.
     */
    private static Bitmap getViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        //测量view大小
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        //调用layout方法布局后，可以得到view的尺寸大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return Bitmap.createBitmap(view.getDrawingCache());
    }

    /**
     * @param mContext 上下文
     * @description 添加覆盖物
     */
    public static void addMarksOverly(Context mContext, BaiduMap mBaiduMap, LatLng latLng, int position, int viewType) {
        // Inflated without a parent, so the view is sized only by the measure pass in
        // getViewBitmap.
        View marker = LayoutInflater.from(mContext).inflate(R.layout.baidu_map_mark_layout, null);
        TextView tvIndex = marker.findViewById(R.id.tv_index);
        // viewType picks the icon and label: 0 gives red and 1 gives blue, both unlabeled; 2 and 3
        // do the same with the number shown. For example, position 5 with viewType 2 gives a red
        // marker labeled "5". Other values keep the layout's defaults.
        if (0 == viewType) {
            tvIndex.setBackgroundResource(R.drawable.location_marker_red);
        } else if (1 == viewType) {
            tvIndex.setBackgroundResource(R.drawable.location_marker_blue);
        } else if (2 == viewType) {
            tvIndex.setText(String.valueOf(position));
            tvIndex.setBackgroundResource(R.drawable.location_marker_red);
        } else if (3 == viewType) {
            tvIndex.setText(String.valueOf(position));
            tvIndex.setBackgroundResource(R.drawable.location_marker_blue);
        }
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(getViewBitmap(marker));
        Bundle bundle = new Bundle();
        // The int is boxed and stored as a Serializable, which Bundle.getInt still reads back in
        // AddressHelper's marker-click handler.
        bundle.putSerializable("sIndex", position);
        OverlayOptions options = new MarkerOptions()
                .position(latLng)
                .icon(bitmapDescriptor)
                .zIndex(9)
                .draggable(true)
                .extraInfo(bundle);
        mBaiduMap.addOverlay(options);
    }

    /**
     * 启动本机已安装的地图，都未安装时打开百度网页地图
     */
    public static void startNativeMap(Context mContext, CustmerLocation targetAddress, MyLocationAddress myLocationAddress) {
        // Checks Baidu Maps first, then the app for startNativeGaoDe, then Google Maps, and
        // launches only the first one found.
        if (MapHelper.isInstalled(mContext, "com.baidu.BaiduMap")) {
            MapHelper.startNativeBaidu(mContext, targetAddress);
        } else if (MapHelper.isInstalled(mContext, "com.autonavi.minimap")) {
            MapHelper.startNativeGaoDe(mContext, targetAddress);
        } else if (MapHelper.isInstalled(mContext, "com.google.android.apps.maps")) {
            MapHelper.startNativeGoogle(mContext, targetAddress);
        } else if (null != targetAddress && null != myLocationAddress) {
            String uri = "https://map.baidu.com/mobile/webapp/search/search/qt=nav&sn=1%24%24%24%24"
                    + myLocationAddress.getLatLng().latitude + "%2C" + myLocationAddress.getLatLng().longitude + "%24%24" + myLocationAddress.getAddress() + "%24%24%24%24%24%24"
                    + "&en=1%24%24%24%24" + targetAddress.getLatLng().latitude + "%2C" + targetAddress.getLatLng().longitude + "%24%24" + targetAddress.getAddress() + "%24%24%24%24%24%24"
                    + "&sc=1&ec=1"
                    + "/vt=map/?third_party=uri_api";
            Log.e("---------->", uri);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            intent.setAction(Intent.ACTION_VIEW);
            mContext.startActivity(intent);
        }
    }

    //判断app是否安装
    private static boolean isInstalled(Context context, String packageName) {
        // Scans all installed packages for an exact package-name match; a null list counts as not
        // installed.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        if (packageInfoList != null) {
            for (PackageInfo packageInfo : packageInfoList) {
                if (packageInfo.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 百度地图
     *
     * @param targetAddress 目标地址
     */
    public static void startNativeBaidu(Context context, CustmerLocation targetAddress) {
        if (null == targetAddress) {
            return;
        }
        try {
            // Intent.getIntent parses the intent URI and can throw URISyntaxException, caught
            // below. The URI asks Baidu Maps for transit directions to the destination
            // coordinates, with the encoded address as its name and the app name as source.
            Intent intent = Intent.getIntent("intent://map/direction?" +
                    "destination=latlng:" +
                    targetAddress.getLatLng().latitude + "," + targetAddress.getLatLng().longitude +
                    "|name:" + Uri.encode(targetAddress.getAddress()) +         //终点
                    "&mode=transit" +           //导航路线方式
                    "&src=" + context.getResources().getString(R.string.app_name) +
                    "#Intent;" +
                    "scheme=bdapp;" +
                    "package=com.baidu.BaiduMap;" +
                    "end");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Google地图
     *
     * @param targetAddress 目标地址
     */
    public static void startNativeGoogle(Context context, CustmerLocation targetAddress) {
        if (null == targetAddress) {
            return;
        }
        try {
            // Builds a navigation URI from the destination coordinates followed by fixed text, and
            // limits the intent to the Google Maps package.
            Uri mGmmIntentUri = Uri.parse("google.navigation:q="
                    + targetAddress.getLatLng().latitude + ","
                    + targetAddress.getLatLng().longitude
                    + ", + Sydney +Australia");
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, mGmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            context.startActivity(mapIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 高德地图
     *
     * @param targetAddress 目标地址
     */
    public static void startNativeGaoDe(Context context, CustmerLocation targetAddress) {
        if (null == targetAddress) {
            return;
        }
        try {
            // Passes the app name, the encoded address and the destination coordinates as query
            // parameters; a failure to start the activity is caught and logged.
            Uri mUri4GaoDe = Uri.parse("androidamap://navi?sourceApplication="
                    + context.getResources().getString(R.string.app_name)
                    + "&poiname=" + Uri.encode(targetAddress.getAddress())
                    + "&lat=" + targetAddress.getLatLng().latitude
                    + "&lon=" + targetAddress.getLatLng().longitude
                    + "&dev=1&t=2&style=1");
            Intent mapIntent = new Intent();
            mapIntent.setData(mUri4GaoDe);
            context.startActivity(mapIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
