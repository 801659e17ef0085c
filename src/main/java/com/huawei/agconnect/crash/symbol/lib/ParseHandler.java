/*
 * Declares a callback that takes one parsed symbol table and returns an int status, with four
 * named status constants.
 */
package com.huawei.agconnect.crash.symbol.lib;

import com.huawei.agconnect.crash.symbol.lib.toolchain.SymbolTableInfo;

public interface ParseHandler {
    int RESULT_OK = 0;
    int RESULT_ERROR = 1;
    int RESULT_PARTIAL = 2;
    int RESULT_SKIPPED = 3;

    int handle(SymbolTableInfo symbolTableInfo);
}
