/*
 * Binder interface for calls back to a client: the service holds a registered IRemoteCallback and
 * calls notifyEvent. A Proxy marshals that call, and the client's Stub unmarshals it and runs it.
 * It uses the same layout as notify in IEventInterface: interface token, an int flag for null,
 * then the event fields.
 */
package com.elvalia.app.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback a client registers with RemoteService; the service calls notifyEvent for every event
 * posted to it. Written by hand in the shape the aidl tool generates.
 */
public interface IRemoteCallback extends IInterface {

    void notifyEvent(MessageEvent event) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteCallback {
        /**
         * This descriptor differs from the one in IEventInterface, so queryLocalInterface and
         * enforceInterface can tell the two interfaces apart.
         */
        private static final String DESCRIPTOR = "com.elvalia.app.aidl.IRemoteCallback";
        /**
         * The interface has only one method, so its code is FIRST_CALL_TRANSACTION itself.
         */
        static final int TRANSACTION_notifyEvent = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Same lookup as IEventInterface.Stub.asInterface: null stays null, an in-process callback
         * is returned as it is, and a remote one is wrapped in a Proxy.
         */
        public static IRemoteCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IRemoteCallback) {
                return (IRemoteCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_notifyEvent:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the null flag written by the Proxy before building the event from the
                    // rest of the data.
                    notifyEvent(data.readInt() != 0 ? MessageEvent.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRemoteCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void notifyEvent(MessageEvent event) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (event != null) {
                        data.writeInt(1);
                        event.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 makes this a synchronous call, so the caller waits until the
                    // client's notifyEvent returns and readException can rethrow any failure.
                    mRemote.transact(TRANSACTION_notifyEvent, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycled in finally so the pooled Parcels go back to the pool even when the
                    // call fails.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
