/*
 * Exposes an ImageView's image matrix as an animatable Matrix property.
 */
package app.ui.animation;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

import app.bridge.NativeUtils;

public class ImageMatrixProperty extends Property<ImageView, Matrix> {
    public final Matrix tempMatrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, NativeUtils.getString(3136));
    }

    @Override
    public Matrix get(ImageView object) {
        this.tempMatrix.set(object.getImageMatrix());
        // The same tempMatrix is returned on every get and overwritten by the next one, so a
        // caller that keeps the result must copy it.
        return this.tempMatrix;
    }

    @Override
    public void set(ImageView object, Matrix value) {
        object.setImageMatrix(value);
    }
}
