// Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient). There is no
// positioning here: where the phone is comes from the Java system property "location.fix" (a
// setting of this machine), "latitude,longitude,city,city code,address". Once started, the client
// hands the registered listener that fix on the main thread after a second (the time a fix takes),
// and again every scan span (when it is 1000 ms or more) until stopped. With the setting unset no fix is had and the listener is not
// called. The constructor declares Exception like the SDK's, which callers catch; this stand-in
// does not throw it.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
    /** The setting that holds where the phone is. */
    public static final String FIX_PROPERTY = "location.fix";

    /** How long a fix takes once the client has started. */
    private static final long FIX_MILLIS = 1000;

    private static boolean sAgreePrivacy;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private BDLocationListener mListener;
    private LocationClientOption mOption;
    private boolean mStarted;

    public LocationClient(Context context) throws Exception {
    }

    public static void setAgreePrivacy(boolean agree) {
        sAgreePrivacy = agree;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListener = listener;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (!mStarted && System.getProperty(FIX_PROPERTY) != null) {
            mMain.postDelayed(this::deliver, FIX_MILLIS);
        }
        mStarted = true;
    }

    private void deliver() {
        String[] fix = System.getProperty(FIX_PROPERTY, "").split(",", 5);
        if (fix.length == 5 && mListener != null) {
            mListener.onReceiveLocation(new BDLocation(Double.parseDouble(fix[0]), Double.parseDouble(fix[1]), fix[2], fix[3], fix[4]));
        }
        if (mStarted && mOption != null && mOption.scanSpan >= 1000) {
            mMain.postDelayed(this::deliver, mOption.scanSpan);
        }
    }

    public void stop() {
        mStarted = false;
        mMain.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return mStarted;
    }
}
