/*
 * Static shared state: an initialized flag, an init counter and a lock object.
 */
package app.connect;

public final class LogState {

    public static boolean initialized = false;

    public static int initCount = 0;

    public static final Object lock = new Object();
}
