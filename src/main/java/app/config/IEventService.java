/*
 * Binder interface with no methods of its own, implemented by EventServiceProxy.
 */
package app.config;

import android.os.IInterface;

public interface IEventService extends IInterface {
}
