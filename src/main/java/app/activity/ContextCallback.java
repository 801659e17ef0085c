/*
 * Adapts a context-available notification to one of two activity hooks. The constructor records
 * which activity was captured, and onContextAvailable casts it back and passes it, with the new
 * context, to that activity class's static method.
 */
package app.activity;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import contextaware.ContextListener;

public final class ContextCallback implements ContextListener {
    // Selects which captured activity callback this instance runs.
    public final int caseId;
    /**
     * The captured activity; its runtime type matches the constructor that set caseId.
     */
    public final Object target;

    public ContextCallback(ComponentActivity componentActivity) {
        this.caseId = 0;
        this.target = componentActivity;
    }

    public ContextCallback(FragmentActivity fragmentActivity) {
        this.caseId = 1;
        this.target = fragmentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Any caseId other than 0 takes the FragmentActivity path.
        switch (this.caseId) {
            case 0 -> ComponentActivity.y1((ComponentActivity) this.target, context);
            default -> FragmentActivity.C1((FragmentActivity) this.target, context);
        }
    }
}
