/*
 * Sends a click to the captured fragment: kind 0 calls pinWellness and every other kind calls
 * goWebview. Both paths first check that the fragment is non-null, reporting it by a name from
 * Y.a.
 */
package app.messages;

import android.view.View;

import com.zalvolia.health.app.step.TestStepSensorFragment;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.Y;

public final class WellnessClickListener implements View.OnClickListener {
    public final int kind;
    public final TestStepSensorFragment fragment;

    @Override
    public final void onClick(View view) {
        // Fetched before the switch because both branches use it as the parameter name in the null
        // check.
        String s = Y.a(1098);
        switch (this.kind) {
            // The default label comes first, but 0 still matches case 0; any other kind opens the
            // web view.
            default:
                TestStepSensorFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, s);
                fragment2.goWebview();
                return;
            case 0:
                TestStepSensorFragment fragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment3, s);
                fragment3.pinWellness();
                return;
        }
    }

    public WellnessClickListener(TestStepSensorFragment fragment2, int i) {
        this.kind = i;
        this.fragment = fragment2;
    }
}
