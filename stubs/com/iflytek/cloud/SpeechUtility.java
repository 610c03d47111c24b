// Stand-in for iFlytek MSC's setup (com.iflytek.cloud.SpeechUtility). The stand-in engines need no
// setup, so it does nothing.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    public static void createUtility(Context context, String params) {
    }
}
