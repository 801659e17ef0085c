/*
 * Animates the alpha of a ViewGroup's direct children as one Float property. The current value is
 * kept in a view tag on the group, and the group's own alpha is not changed.
 */
package app.ui.animation;

import android.util.Property;
import android.view.ViewGroup;

import app.bridge.NativeUtils;

import com.google.android.material.R;

public class GroupAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> childrenAlpha = new GroupAlphaProperty(NativeUtils.getString(3163));

    public GroupAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public Float get(ViewGroup group) {
        Float alpha = (Float) group.getTag(R.id.mtrl_internal_children_alpha_tag);
        // A group never set through this property reads as fully opaque, 1.0.
        return alpha != null ? alpha : Float.valueOf(1.0f);
    }

    @Override
    public void set(ViewGroup group, Float alpha) {
        float value = alpha;
        group.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(value));
        int childCount = group.getChildCount();
        // Only direct children get setAlpha; nested descendants are not visited.
        for (int i = 0; i < childCount; i++) {
            group.getChildAt(i).setAlpha(value);
        }
    }
}
