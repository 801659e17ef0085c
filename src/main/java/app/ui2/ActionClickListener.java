/*
 * Click listener that invokes a Kotlin Function0 once per click.
 */
package app.ui2;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final kotlin.jvm.functions.Function0 callback;

    public final int action;

    @Override
    public final void onClick(View it) {
        // Every branch, default included, does the same thing: it invokes callback once. Any
        // action value therefore gives the same behaviour.
        switch (action) {
            default: {
                kotlin.jvm.functions.Function0 callback = this.callback;
                callback.invoke();
                return;
            }
            case 0: {
                kotlin.jvm.functions.Function0 callback = this.callback;
                callback.invoke();
                return;
            }
            case 1: {
                kotlin.jvm.functions.Function0 callback = this.callback;
                callback.invoke();
                return;
            }
            case 2: {
                kotlin.jvm.functions.Function0 callback = this.callback;
                callback.invoke();
                return;
            }
        }
    }

    public ActionClickListener(kotlin.jvm.functions.Function0 callback, int action) {
        this.action = action;
        this.callback = callback;
    }
}
