/*
 * Exposes a Drawable's alpha, 0 to 255, as an Integer property so animators can drive it.
 */
package app.ui.animation;

import android.graphics.drawable.Drawable;
import android.util.Property;

import app.bridge.NativeUtils;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {
    /**
     * Shared instance; get and set read and write the Drawable itself.
     */
    public static final Property<Drawable, Integer> drawableAlpha = new DrawableAlphaProperty();

    public DrawableAlphaProperty() {
        super(Integer.class, NativeUtils.getString(3174));
        new WeakHashMap();
    }

    @Override
    public Integer get(Drawable object) {
        return Integer.valueOf(object.getAlpha());
    }

    @Override
    public void set(Drawable object, Integer value) {
        // A null value throws on unboxing.
        object.setAlpha(value.intValue());
    }
}
