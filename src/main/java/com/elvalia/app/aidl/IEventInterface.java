/*
 * Binder interface through which clients register and unregister IRemoteCallback objects and post
 * MessageEvent objects; Stub is the receiving side and Proxy the calling side. A Proxy call writes
 * the interface token and its arguments into a Parcel and transacts with a method code.
 * Stub.onTransact checks the token, reads the arguments in the same order and calls the matching
 * method of the implementation. Both sides must agree on the descriptor, the transaction codes and
 * the event layout: a null flag first, then the fields.
 */
package com.elvalia.app.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Interface of RemoteService: a client registers an IRemoteCallback, and every event passed to
 * notify is delivered to that callback. Written by hand in the shape the aidl tool generates.
 */
public interface IEventInterface extends IInterface {

    void registerCallback(IRemoteCallback callback) throws RemoteException;

    void unregisterCallback(IRemoteCallback callback) throws RemoteException;

    void notify(MessageEvent event) throws RemoteException;

    abstract class Stub extends Binder implements IEventInterface {
        /**
         * Both processes must use the same descriptor: enforceInterface rejects any call whose
         * token differs, and queryLocalInterface finds the local object by it.
         */
        private static final String DESCRIPTOR = "com.elvalia.app.aidl.IEventInterface";
        /**
         * Codes are numbered from FIRST_CALL_TRANSACTION in declaration order; renumbering on one
         * side only would send calls to the wrong method.
         */
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_notify = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object under DESCRIPTOR, so asInterface in the same process gets it
            // back directly instead of a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when the binder is in this process,
         * and otherwise a Proxy that marshals each call.
         */
        public static IEventInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IEventInterface) {
                return (IEventInterface) iin;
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
                    // INTERFACE_TRANSACTION asks for the descriptor, which is written back without
                    // a token check.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a raw binder and is wrapped by
                    // IRemoteCallback.Stub.asInterface, so a null binder becomes a null callback.
                    registerCallback(IRemoteCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterCallback:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterCallback(IRemoteCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_notify:
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int says whether an event follows: 0 means null, and any other
                    // value means the code and message are read next.
                    notify(data.readInt() != 0 ? MessageEvent.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes fall through to Binder, which handles the system codes and
                    // returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IEventInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerCallback(IRemoteCallback callback) throws RemoteException {
                transactCallback(TRANSACTION_registerCallback, callback);
            }

            @Override
            public void unregisterCallback(IRemoteCallback callback) throws RemoteException {
                transactCallback(TRANSACTION_unregisterCallback, callback);
            }

            /**
             * Shared by register and unregister, which differ only in the transaction code. Both
             * Parcels are recycled in finally, even when transact or readException throws.
             */
            private void transactCallback(int code, IRemoteCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(code, data, reply, 0);
                    // Rethrows here any exception the remote method reported through the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notify(MessageEvent event) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 and then the event, or 0 alone for null, to match the flag read in
                    // onTransact.
                    if (event != null) {
                        data.writeInt(1);
                        event.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_notify, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
