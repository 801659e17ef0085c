/*
 * Marker interface with no methods, typed by a View subclass.
 */
package app.ui.animation;

import android.view.View;

public interface ViewTarget<T extends View> {
}
