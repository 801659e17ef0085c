/*
 * Binder interface with a version query and an event call taking two strings, a Bundle and a long.
 * Both calls may throw RemoteException.
 */
package app.config;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IEventSender extends IInterface {
    int getVersion() throws RemoteException;

    void logEvent(String str, String str2, Bundle bundle, long j) throws RemoteException;
}
