/* Stand-in for one of the AppDynamics agent's interaction-capture hooks (SDK not served here). */
package app.beacon;

public final class v0_2 {
    public v0_2(Object eventBus) {
    }
}
