/* Stand-in for the AppDynamics agent's crash-report clock (SDK not served here). */
package app.beacon;

public final class m2_2 {
}
