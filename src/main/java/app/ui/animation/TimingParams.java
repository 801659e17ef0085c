/*
 * Holds no fields; the constructor stores none of its three arguments.
 */
package app.ui.animation;

public class TimingParams {
    public TimingParams(int i, float f, float f2) {
    }
}
