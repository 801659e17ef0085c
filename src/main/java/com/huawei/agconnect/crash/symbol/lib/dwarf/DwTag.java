package com.huawei.agconnect.crash.symbol.lib.dwarf;

/** DWARF DIE tags: the one the parser looks for, and one for every other code. */
public enum DwTag {
    DW_TAG_subprogram(0x2e),
    DW_TAG_other(-1);

    private final int code;

    DwTag(int code) {
        this.code = code;
    }

    public static DwTag fromCode(int code) {
        return code == DW_TAG_subprogram.code ? DW_TAG_subprogram : DW_TAG_other;
    }
}
