// Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient). The Baidu
// location service is not reachable here: the client starts and stops, but no fix ever arrives,
// so registered listeners are never called. The constructor declares Exception like the SDK's,
// which callers catch; this stand-in does not throw it.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    private static boolean sAgreePrivacy;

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
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }
}
