/*
 * Stand-in for the tag-management SDK's dispatch validator (the SDK is not served by any registry
 * here). The app subclasses it and calls these defaults, which keep every dispatch.
 */
package com.tealium.library;

import com.tealium.internal.data.Dispatch;

public class DispatchValidator {
    public boolean shouldDrop(Dispatch dispatch) {
        return false;
    }

    public boolean shouldQueue(Dispatch dispatch, boolean connected) {
        return false;
    }
}
