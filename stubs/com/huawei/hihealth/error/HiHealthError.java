// Stand-in for the Huawei HiHealth kit's error table (not served): only the lookup that the
// kit's listener copies call. The Health app is absent here, so a code is only named by its number.
package com.huawei.hihealth.error;

public final class HiHealthError {
    private HiHealthError() {
    }

    public static String getErrorMessage(int code) {
        return "HiHealth error " + code;
    }
}
