package com.huawei.agconnect.crash.symbol.lib.dwarf;

/** A function found in a subprogram DIE. */
public final class FunctionInfo {
    public long lowPc;
    public long highPc;
    public String name;
    public int declFile;
}
