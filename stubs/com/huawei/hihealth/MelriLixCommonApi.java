// Stand-in for the Huawei HiHealth kit's MelriLixCommonApi (not served): the Health app is absent, so the
// deferred work that the kit posts back to the main thread has nothing to do.
package com.huawei.hihealth;

public class MelriLixCommonApi {
    /** Runs the kit's deferred work for api; with no Health app there is none. */
    public static void n(MelriLixCommonApi api) {
    }
}
