// The class that the Android build generates for the app package; the code reads only BUILD_TYPE.
// This build is the production one, as the code's own "PRO" comparisons imply.
package com.hangseng.gbawellness;

public final class BuildConfig {
    public static final String BUILD_TYPE = "PRO";

    private BuildConfig() {
    }
}
