package com.huawei.agconnect.crash.symbol.lib.dwarf;

/** The DWARF attributes that the parser reads; fromCode gives null for the others. */
public enum DwAttribute {
    DW_AT_name(0x03),
    DW_AT_low_pc(0x11),
    DW_AT_high_pc(0x12),
    DW_AT_decl_file(0x3a);

    private final int code;

    DwAttribute(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static DwAttribute fromCode(int code) {
        for (DwAttribute attribute : values()) {
            if (attribute.code == code) {
                return attribute;
            }
        }
        return null;
    }
}
