/*
 * Binder interface for delivering an error code and a result Map across processes. Stub is the
 * receiving side, turning transaction 1 into onResult, and asInterface gives callers either the
 * local Stub or a Proxy that writes the arguments into a parcel and calls transact. Proxy runs a
 * registered default implementation only when transact reports the call unhandled. Default does
 * nothing and has no binder.
 */
package com.huawei.hihealth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

import app.bridge.NativeUtils;

public interface IBaseCallback extends IInterface {
    void onResult(int errorCode, Map resultMap) throws RemoteException;

    abstract class Stub extends Binder implements IBaseCallback {
        private static final String DESCRIPTOR = "com.huawei.hihealth.IBaseCallback";
        public static final int TRANSACTION_onResult = 1;

        public Stub() {
            // asInterface returns this object only when the descriptor attached here equals
            // DESCRIPTOR; otherwise even a local binder is wrapped in a Proxy.
            attachInterface(this, NativeUtils.getString(5396));
        }

        public static class Proxy implements IBaseCallback {
            /**
             * Shared by every Proxy in the process and set at most once, through setDefaultImpl.
             */
            public static IBaseCallback sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return NativeUtils.getString(2517);
            }

            @Override
            public void onResult(int errorCode, Map resultMap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(errorCode);
                    _data.writeMap(resultMap);
                    // transact returns false when the remote did not handle code 1. Only then, and
                    // only with a default registered, is the call run locally instead of reading
                    // the reply.
                    if (this.mRemote.transact(1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().onResult(errorCode, resultMap);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static IBaseCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IBaseCallback)) {
                return new Proxy(obj);
            }
            return (IBaseCallback) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public abstract void onResult(int errorCode, Map resultMap);

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    onResult(data.readInt(), data.readHashMap(getClass().getClassLoader()));
                    reply.writeNoException();
                    return true;
                // 1598968902 is IBinder.INTERFACE_TRANSACTION, the standard request for a binder's
                // descriptor.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * A second registration throws even when the argument is null. A null first registration
         * returns false and leaves nothing set.
         */
        public static boolean setDefaultImpl(IBaseCallback impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        public static IBaseCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    class Default implements IBaseCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onResult(int errorCode, Map resultMap) {
        }
    }
}
