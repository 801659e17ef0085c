/*
 * Binder interface for asking another process for a service binder by name. Stub handles
 * transaction 1 by reading the name, calling getServiceBinder and writing the returned binder into
 * the reply; Proxy does the reverse, and asInterface chooses between the local Stub and a Proxy.
 * If the remote leaves the call unhandled and a default was registered, Proxy asks the default.
 * Default returns null for every name.
 */
package com.huawei.hihealth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.bridge.NativeUtils;

public interface IBinderInterceptor extends IInterface {
    IBinder getServiceBinder(String serviceName) throws RemoteException;

    abstract class Stub extends Binder implements IBinderInterceptor {
        private static final String DESCRIPTOR = "com.huawei.hihealth.IBinderInterceptor";
        public static final int TRANSACTION_getServiceBinder = 1;

        public Stub() {
            // asInterface returns this Stub only when the descriptor attached here equals
            // DESCRIPTOR; any other binder is wrapped in a Proxy.
            attachInterface(this, NativeUtils.getString(6220));
        }

        public static class Proxy implements IBinderInterceptor {
            /**
             * Process-wide fallback shared by every Proxy; setDefaultImpl lets it be set only
             * once.
             */
            public static IBinderInterceptor sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return NativeUtils.getString(4020);
            }

            @Override
            public IBinder getServiceBinder(String serviceName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(serviceName);
                    // When transact returns false and no default exists, the code still reads the
                    // reply, so an empty reply yields whatever readStrongBinder returns for it.
                    if (this.mRemote.transact(1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // readStrongBinder gives null when the remote wrote a null binder, so
                        // callers of getServiceBinder must handle a null result.
                        _result = _reply.readStrongBinder();
                        return _result;
                    }
                    _result = Stub.getDefaultImpl().getServiceBinder(serviceName);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static IBinderInterceptor asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IBinderInterceptor)) {
                return new Proxy(obj);
            }
            return (IBinderInterceptor) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public abstract IBinder getServiceBinder(String serviceName);

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    IBinder _result = getServiceBinder(data.readString());
                    reply.writeNoException();
                    // writeNoException must come before the binder, because Proxy calls
                    // readException before readStrongBinder; swapping them would misread the
                    // reply.
                    reply.writeStrongBinder(_result);
                    return true;
                // 1598968902 is IBinder.INTERFACE_TRANSACTION; the reply is just the descriptor
                // string.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Throws if a default is already set, whatever the argument. Otherwise a null argument
         * returns false and changes nothing.
         */
        public static boolean setDefaultImpl(IBinderInterceptor impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        public static IBinderInterceptor getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    class Default implements IBinderInterceptor {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public IBinder getServiceBinder(String serviceName) {
            return null;
        }
    }
}
