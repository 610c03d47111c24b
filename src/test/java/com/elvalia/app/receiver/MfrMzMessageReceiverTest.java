/*
 * For each of three push actions, builds a broadcast that carries the app's package name as a
 * category and a JSON message extra. It checks that the package manager resolves the broadcast to
 * MfrMzMessageReceiver and to no other receiver. It then creates that receiver by reflection and
 * calls onReceive, and the test passes if nothing throws.
 */
package com.elvalia.app.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The Meizu push channel: the push service's broadcasts resolve to the app's receiver, which takes them. */
@RunWith(RobolectricTestRunner.class)
public class MfrMzMessageReceiverTest {

    @Test
    public void theMeizuPushServicesBroadcastsReachTheAppsReceiver() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        for (String action : new String[]{"com.meizu.flyme.push.intent.MESSAGE", "com.meizu.flyme.push.intent.REGISTER.FEEDBACK",
                "com.meizu.c2dm.intent.RECEIVE"}) {
            // The intent carries the app's package name as its category, and the query below must
            // find exactly one receiver for it.
            Intent broadcast = new Intent(action).addCategory(app.getPackageName()).putExtra("message", "{\"title\":\"新车上市\"}");
            List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(broadcast, 0);
            assertEquals(1, receivers.size());
            assertEquals(MfrMzMessageReceiver.class.getName(), receivers.get(0).activityInfo.name);
            // as the system delivers a broadcast to a manifest receiver
            BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance();
            receiver.onReceive(app, broadcast);
        }
    }
}
