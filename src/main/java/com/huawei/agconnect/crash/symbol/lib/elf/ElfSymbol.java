package com.huawei.agconnect.crash.symbol.lib.elf;

/** One entry of an ELF symbol table. */
public final class ElfSymbol {
    public int nameOffset;
    public short info;
    public short other;
    public int sectionIndex;
    public long value;
    public long size;
}
