/* Stand-in for one of the AppDynamics agent's interaction-capture hooks (SDK not served here). */
package app.beacon;

public final class w0_2 {
    public w0_2(Object eventBus) {
    }
}
