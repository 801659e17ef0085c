package com.huawei.hihealthkit.hihealthkitapi;

import strings.StringPool;

public final class BuildConfig {
    public static final String APPLICATION_ID = null;
    public static final String BUILD_TYPE = null;
    public static final boolean DEBUG = false;
    public static final String FLAVOR = null;
    public static final boolean HARVARD_INFORMATION_DISABLE = false;
    public static final boolean ANDROID_DISABLE = false;
    public static final boolean BETA_VERSION_DISABLE = false;
    public static final boolean GOOGLE_FIT_DISABLE = false;
    public static final boolean GOOGLE_MAP_DISABLE = false;
    public static final boolean GOOGLE_PLAY_OEM_DISABLE = false;
    public static final boolean GOOGLE_WEARABLE_DISABLE = false;
    public static final boolean MYFITNESSPAL_DISABLE = false;
    public static final int VERSION_CODE = 0;
    public static final String VERSION_NAME = null;

    // fills the constants above when the class is loaded
    static {
        StringPool.init(BuildConfig.class, 215);
    }
}
