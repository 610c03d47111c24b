/*
 * Checks RemoteService's binder as a client in another process would use it. The service is
 * created and its onBind result is wrapped in a Binder that forwards every transaction.
 * Robolectric is told to hand that wrapper to bindService, and the client then talks through the
 * AIDL proxy. A callback registered through the proxy must receive the event posted with notify,
 * with its code and message intact after parceling.
 */
package com.elvalia.app.aidl.service;

import static com.elvalia.app.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.elvalia.app.aidl.IEventInterface;
import com.elvalia.app.aidl.IRemoteCallback;
import com.elvalia.app.aidl.MessageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A client in another process binds RemoteService, registers a callback and gets the events posted. */
@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {

    @Test
    public void boundClientInAnotherProcessGetsTheEventsPostedToTheService() throws RemoteException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, RemoteService.class);
        // onBind is called directly on the created service, and the binder it returns is the one
        // the wrapper forwards to.
        IBinder service = Robolectric.buildService(RemoteService.class, intent).create().get().onBind(intent);
        // the service's binder as a client process sees it: every call goes through a Parcel
        IBinder acrossProcesses = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return service.transact(code, data, reply, flags);
            }
        };
        ComponentName name = new ComponentName(app, RemoteService.class);
        // Without this mapping the shadow has no binder to pass to onServiceConnected.
        shadowOf(app).setComponentNameAndServiceForBindService(name, acrossProcesses);

        IEventInterface[] bound = new IEventInterface[1];
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder binder) {
                bound[0] = IEventInterface.Stub.asInterface(binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        }, Context.BIND_AUTO_CREATE);
        // Runs the main looper so a posted onServiceConnected has run before bound[0] is checked.
        idle(10);
        assertNotNull(bound[0]);

        List<MessageEvent> received = new ArrayList<>();
        bound[0].registerCallback(new IRemoteCallback.Stub() {
            @Override
            public void notifyEvent(MessageEvent event) {
                received.add(event);
            }
        });
        bound[0].notify(new MessageEvent(1012, "文章上传成功"));

        // No idle comes before these checks, so they expect the callback to have run before notify
        // returned; exactly one entry also shows the callback was registered only once.
        assertEquals(1, received.size());
        assertEquals(1012, received.get(0).getCode());
        assertEquals("文章上传成功", received.get(0).getMessage());
    }
}
