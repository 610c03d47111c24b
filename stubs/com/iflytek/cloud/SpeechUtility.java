// Stand-in for iFlytek MSC's setup (com.iflytek.cloud.SpeechUtility). The speech service is not
// reachable here, so setup does nothing; the engines report "not available" on their own.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    public static void createUtility(Context context, String params) {
    }
}
