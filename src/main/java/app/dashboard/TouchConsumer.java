/*
 * A stateless touch listener that consumes every event, so one shared INSTANCE serves all views.
 */
package app.dashboard;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {
    public static final TouchConsumer INSTANCE = new TouchConsumer();

    /** Consumes every touch event. */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
