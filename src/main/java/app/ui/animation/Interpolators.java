/*
 * Holds shared TimeInterpolator instances so animation code can reuse one object per easing curve.
 */
package app.ui.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class Interpolators {
    /**
     * Each field is created once at class load and is public static final, so every reader gets
     * the same instance.
     */
    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    public static final TimeInterpolator fastOutSlowIn = new FastOutSlowInInterpolator();
    public static final TimeInterpolator linearOutSlowIn = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator fastOutLinearIn = new FastOutLinearInInterpolator();
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();
}
