/* Stand-in for the AppDynamics agent's view-hierarchy listener (SDK not served here). */
package app.beacon;

public final class d1_2 {
    /** The reflected hierarchy-change field; the stand-in has none. */
    public static Object f;

    public d1_2(v0_2 clicks, t0_2 texts, w0_2 lists) {
    }
}
