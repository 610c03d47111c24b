/*
 * Gives bound clients an IEventInterface binder and relays events to one registered callback. A
 * client registers an IRemoteCallback. Any later call to notify on the binder then forwards the
 * MessageEvent to that callback, and unregisterCallback clears it. The callback field is the only
 * shared state, and binder calls both read and write it.
 */
package com.elvalia.app.aidl.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import androidx.annotation.Nullable;
import android.util.Log;

import com.elvalia.app.aidl.IEventInterface;
import com.elvalia.app.aidl.IRemoteCallback;
import com.elvalia.app.aidl.MessageEvent;

public class RemoteService extends Service {


    /**
     * Single callback slot. A new registration replaces the previous one, and while it is null,
     * notified events are dropped.
     */
    private IRemoteCallback iRemoteCallback;

    private IEventInterface.Stub mBinder = new IEventInterface.Stub() {

        @Override
        public void registerCallback(IRemoteCallback iRemoteCallback) throws RemoteException {
            if (iRemoteCallback != null){
                RemoteService.this.iRemoteCallback = iRemoteCallback;
            }
        }

        @Override
        public void unregisterCallback(IRemoteCallback iRemoteCallback) throws RemoteException {
            if (iRemoteCallback != null && RemoteService.this.iRemoteCallback != null
                    && RemoteService.this.iRemoteCallback.asBinder() == iRemoteCallback.asBinder()){
                RemoteService.this.iRemoteCallback = null;
            }
        }

        @Override
        public void notify(MessageEvent event) throws RemoteException {
            // Read once into a local so that an unregister on another binder thread cannot null
            // the field between the check and the call.
            IRemoteCallback callback = RemoteService.this.iRemoteCallback;
            if (callback != null){
                callback.notifyEvent(event);
            }
        }
    };


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("--------------","onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e("------------","绑定服务");
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e("------------","解除绑定服务");
        return super.onUnbind(intent);
    }


}
