package app.telemetry;

/**
 * Has only one abstract method, so a lambda can implement it.
 */
public interface ResultCallback2 {
    /**
     * A callback to notify results.
     *
     * @param result       The result.
     */
    void onResult(boolean result);

}
