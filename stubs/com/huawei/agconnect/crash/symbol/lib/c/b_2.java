// Stand-in: file checks of the Huawei AGConnect crash SDK's symbol library (served by no registry here); only the members the app calls.
package com.huawei.agconnect.crash.symbol.lib.c;

import java.io.File;

public final class b_2 {
    /** A filter over the files the symbol library looks at. */
    public interface a_2 {
        boolean filter(File file);
    }

    private b_2() {
    }

    /** Default check: a readable regular file. */
    public static boolean b(File file) {
        return file != null && file.isFile() && file.canRead();
    }
}
