package app.ui.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolator.FastOutLinearInCurve;
import interpolator.FastOutSlowInCurve;
import interpolator.LinearOutSlowInCurve;

/**
 * One shared instance of each curve, created when the class loads and reused by every reader of
 * these fields.
 */
public class Interpolators {
    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    public static final TimeInterpolator fastOutSlowIn = new FastOutSlowInCurve();
    public static final TimeInterpolator linearOutSlowIn = new LinearOutSlowInCurve();
    public static final TimeInterpolator fastOutLinearIn = new FastOutLinearInCurve();
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();
}
