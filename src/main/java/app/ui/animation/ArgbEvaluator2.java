/*
 * Interpolates between two packed ARGB colors for property animators. Color channels go from 0–255
 * to 0–1 and are raised to 2.2 before mixing, then raised to 1/2.2 and scaled back; alpha is mixed
 * as a plain 0–1 value.
 */
package app.ui.animation;

import android.animation.TypeEvaluator;

import math.FloatBlend;

public class ArgbEvaluator2 implements TypeEvaluator {
    /**
     * One shared instance; the evaluator keeps no fields, so a single instance can be reused.
     */
    public static final ArgbEvaluator2 instance = new ArgbEvaluator2();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be boxed Integer colors; any other type fails the cast with
        // ClassCastException.
        int startInt = (Integer) startValue;
        float startA = ((float) ((startInt >> 24) & 255)) / 255.0f;
        float startR = (float) Math.pow((double) (((float) ((startInt >> 16) & 255)) / 255.0f), 2.2d);
        float startG = (float) Math.pow((double) (((float) ((startInt >> 8) & 255)) / 255.0f), 2.2d);
        float startB = (float) Math.pow((double) (((float) (startInt & 255)) / 255.0f), 2.2d);

        int endInt = (Integer) endValue;
        float endA = ((float) ((endInt >> 24) & 255)) / 255.0f;
        float endR = (float) Math.pow((double) (((float) ((endInt >> 16) & 255)) / 255.0f), 2.2d);
        float endG = (float) Math.pow((double) (((float) ((endInt >> 8) & 255)) / 255.0f), 2.2d);
        float endB = (float) Math.pow((double) (((float) (endInt & 255)) / 255.0f), 2.2d);

        float a = FloatBlend.blend(endA, startA, fraction, startA);
        float r = FloatBlend.blend(endR, startR, fraction, startR);
        float g = FloatBlend.blend(endG, startG, fraction, startG);
        float b = FloatBlend.blend(endB, startB, fraction, startB);

        // Round trip for one channel: 128 gives 0.502, then about 0.2195 after the 2.2 power, and
        // 0.2195 raised to 1/2.2 returns 0.502, which scales and rounds back to 128.
        return Math.round(255.0f * a) << 24 | Math.round(255.0f * ((float) Math.pow((double) r, 0.45454545454545453d))) << 16 | Math.round(255.0f * ((float) Math.pow((double) g, 0.45454545454545453d))) << 8 | Math.round(255.0f * ((float) Math.pow((double) b, 0.45454545454545453d)));
    }
}
