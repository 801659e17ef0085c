/*
 * Base for a callback registered with a client; it keeps the client, a result object and a
 * delivered flag.
 */
package app.connect;

public abstract class ListenerHolder {

    public final com.google.android.gms.common.internal.b_2 client;

    public Object result;

    public boolean delivered;

    public ListenerHolder(com.google.android.gms.common.internal.b_2 client, Object result) {
        this.client = client;
        this.result = result;
        this.delivered = false;
    }

    public abstract void deliver(Object result);

    public abstract void onCancel();

    /**
     * The result is cleared under this object's lock, then the holder is removed from client.l
     * under that collection's own lock. The two locks are taken one after the other, never nested.
     */
    public final void cancel() {
        synchronized (this) {
            result = null;
        }

        synchronized (client.l) {
            client.l.remove(this);
        }
    }
}
