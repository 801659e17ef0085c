/*
 * Supplies a saved-state Bundle on request for one of three owner kinds. Each constructor stores
 * the owner and a caseId from 0 to 2, and saveState casts the owner back and returns the Bundle
 * produced by the matching method.
 */
package app.activity;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.o_2;

import savedstate.StateRegistry;

public final class StateSaver implements StateRegistry.SavedStateProvider {
    // Selects which captured owner provides the saved state.
    public final int caseId;
    public final Object target;

    @Override
    public final Bundle saveState() {
        // Ids 0 and 1 call the activity classes' static methods; any other id treats target as o_2
        // and asks it directly.
        switch (this.caseId) {
            case 0 -> {
                return ComponentActivity.z1((ComponentActivity) this.target);
            }
            case 1 -> {
                return FragmentActivity.D1((FragmentActivity) this.target);
            }
            default -> {
                return ((o_2) this.target).c0();
            }
        }
    }

    public StateSaver(ComponentActivity componentActivity) {
        this.caseId = 0;
        this.target = componentActivity;
    }

    public StateSaver(FragmentActivity fragmentActivity) {
        this.caseId = 1;
        this.target = fragmentActivity;
    }

    public StateSaver(o_2 owner) {
        this.caseId = 2;
        this.target = owner;
    }
}
