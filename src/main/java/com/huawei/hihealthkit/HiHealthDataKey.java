/*
 * Groups ten public string keys that are declared null and get their values from StringPool when
 * the class loads. Because null is not a compile-time constant, callers read the values set at
 * load time, not values inlined when they were compiled.
 */
package com.huawei.hihealthkit;

import strings.StringPool;

public class HiHealthDataKey {
    public static final String CREATE_TIME = null;
    public static final String DATA_ID = null;
    public static final String DEVICE_MODEL = null;
    public static final String DEVICE_NAME = null;
    public static final String DEVICE_UNIQUECODE = null;
    public static final String END_TIME = null;
    public static final String MODIFIED_TIME = null;
    public static final String POINT_UNIT = null;
    public static final String POINT_VALUE = null;
    public static final String START_TIME = null;

    // fills the constants above when the class is loaded
    static {
        StringPool.init(HiHealthDataKey.class, 96);
    }
}
