/*
 * Binder interface for delivering an error code and a result string across processes. Proxy writes
 * the code and string into a parcel and sends transaction 1, and Stub.onTransact reads them back
 * in the same order and calls onResult. asInterface avoids a Proxy when the binder is a local
 * ICommonCallback. Default ignores every result.
 */
package com.huawei.hihealth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.bridge.NativeUtils;

public interface ICommonCallback extends IInterface {
    void onResult(int errorCode, String resultString) throws RemoteException;

    abstract class Stub extends Binder implements ICommonCallback {
        private static final String DESCRIPTOR = "com.huawei.hihealth.ICommonCallback";
        public static final int TRANSACTION_onResult = 1;

        public Stub() {
            // asInterface can return this object directly only if the descriptor attached here
            // equals DESCRIPTOR; otherwise callers in the same process also go through a Proxy.
            attachInterface(this, NativeUtils.getString(26));
        }

        public static class Proxy implements ICommonCallback {
            /**
             * Fallback for every Proxy in the process, used only when the remote leaves a
             * transaction unhandled; settable once through setDefaultImpl.
             */
            public static ICommonCallback sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return NativeUtils.getString(1161);
            }

            @Override
            public void onResult(int errorCode, String resultString) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(errorCode);
                    _data.writeString(resultString);
                    // The call goes to the default only when transact returns false and a default
                    // is registered; in every other case the reply is read.
                    if (this.mRemote.transact(1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        // Rethrows an exception written into the reply by the receiving
                        // onTransact; after a success it just consumes the no-exception marker.
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().onResult(errorCode, resultString);
                } finally {
                    // Recycled on every path, so neither the return nor an exception leaks a
                    // pooled parcel.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static ICommonCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof ICommonCallback)) {
                return new Proxy(obj);
            }
            return (ICommonCallback) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public abstract void onResult(int errorCode, String resultString) throws RemoteException;

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // The int is read before the string, matching the order Proxy.onResult writes
                    // them; changing the order on one side alone breaks decoding.
                    onResult(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                // 1598968902 is IBinder.INTERFACE_TRANSACTION, answered by writing the descriptor.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Only the first non-null registration takes effect. Any call after a default is set
         * throws, and a null argument before that returns false.
         */
        public static boolean setDefaultImpl(ICommonCallback impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        public static ICommonCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    class Default implements ICommonCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onResult(int errorCode, String resultString) {
        }
    }
}
