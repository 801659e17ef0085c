package com.huawei.agconnect.crash.symbol.lib.elf;

import com.huawei.agconnect.crash.symbol.lib.dwarf.DebugEntry;

import java.nio.ByteBuffer;

/** The leading fields of one ELF section header, as ElfBuffer reads them. */
public final class SectionHeader {
    public long nameOffset;
    public long addr;
    public long offset;
    public long size;

    /** Reads at the buffer's position; 64-bit files have 8-byte flags, address, offset and size. */
    public void read(ByteBuffer buffer, boolean is64bit) {
        nameOffset = DebugEntry.readUInt(buffer);
        buffer.position(buffer.position() + (is64bit ? 12 : 8)); // type and flags
        addr = is64bit ? buffer.getLong() : DebugEntry.readUInt(buffer);
        offset = is64bit ? buffer.getLong() : DebugEntry.readUInt(buffer);
        size = is64bit ? buffer.getLong() : DebugEntry.readUInt(buffer);
    }
}
