// Stand-in for the Huawei HiHealth kit's HiMelriLixApi (not served): the Health app is absent, so the
// deferred work that the kit posts back to the main thread has nothing to do.
package com.huawei.hihealth;

public class HiMelriLixApi {
    /** Runs the kit's deferred work for api; with no Health app there is none. */
    public static void z(HiMelriLixApi api) {
    }
}
