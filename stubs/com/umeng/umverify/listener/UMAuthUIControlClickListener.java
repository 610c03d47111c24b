// Stand-in for Umeng one-key login's click callback for its own login page
// (com.umeng.umverify.listener.UMAuthUIControlClickListener).
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
