// Stand-in: file checks of the Huawei AGConnect crash SDK's symbol library (served by no registry here); only the members the app calls.
package com.huawei.agconnect.crash.symbol.lib.c;

import java.io.File;

public final class a_2 {
    private a_2() {
    }

    /** Symbol check: a readable native library file. */
    public static boolean c(File file) {
        return b_2.b(file) && file.getName().endsWith(".so");
    }
}
