// Stand-in for the Meizu push channel receiver of Umeng push (org.android.agoo.mezu.MeizuPushReceiver).
// The Meizu push service is not reachable here, so received broadcasts are ignored.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
