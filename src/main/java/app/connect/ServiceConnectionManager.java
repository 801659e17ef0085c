/*
 * Process-wide management of service bindings. getInstance and getHandlerThread each create their
 * object once, both under the static lock. unbindService removes a connection from the status
 * recorded for its config and, once none remain, posts a delayed message 0 to the impl's handler.
 */
package app.connect;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.Executor;

import app.bridge.NativeUtils;

public abstract class ServiceConnectionManager {
    public static final Object lock = new Object();
    public static HandlerThread handlerThread;
    public static ServiceConnectionManagerImpl instance;

    /**
     * The instance is built on the application context and main looper. Later calls return the
     * same instance, whatever context they pass.
     */
    public static ServiceConnectionManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new ServiceConnectionManagerImpl(context.getApplicationContext(), context.getMainLooper(), null);
            }
        }
        return instance;
    }

    public static HandlerThread getHandlerThread() {
        synchronized (lock) {
            HandlerThread thread = handlerThread;
            if (thread != null) {
                return thread;
            }
            // The thread is started before it is returned, so its looper is ready for callers.
            handlerThread = new HandlerThread(NativeUtils.getString(5782), 9);
            handlerThread.start();
            return handlerThread;
        }
    }

    public abstract boolean bindService(ServiceConfig config,
            ServiceConnection connection, String caller, Executor executor);

    /**
     * Throws IllegalStateException if no status exists for the config or if the connection was
     * never bound under it. The cast assumes this object is the ServiceConnectionManagerImpl that
     * getInstance creates.
     */
    public final void unbindService(
            String packageName, String className, ServiceConnection connection, String caller,
                                       boolean isInternal) {
        ServiceConfig c = new ServiceConfig(packageName, className, isInternal);
        ServiceConnectionManagerImpl conn = (ServiceConnectionManagerImpl) this;
        synchronized (conn.connectionStatus) {
            ConnectionStatus status = (ConnectionStatus) conn.connectionStatus.get(c);
            if (status == null) {
                throw new IllegalStateException("Nonexistent connection status for service config: " + c.toString());
            }
            if (!status.connections.containsKey(connection)) {
                throw new IllegalStateException("Trying to unbind a GmsServiceConnection  that was not bound before.  config=" + c.toString());
            }
            status.connections.remove(connection);
            // The unbind is not immediate: when the last connection leaves, message 0 carrying
            // config c is sent after unbindDelay.
            if (status.connections.isEmpty()) {
                Message ctx = conn.handler.obtainMessage(0, c);
                conn.handler.sendMessageDelayed(ctx, conn.unbindDelay);
            }
        }
    }
}
