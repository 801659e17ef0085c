package com.huawei.agconnect.crash.symbol.lib.dwarf;

import com.huawei.agconnect.crash.symbol.lib.elf.ElfBuffer;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.TreeMap;

/**
 * Parses every unit of .debug_info, keeping each DIE by its offset, and hands the start address of
 * each function found to the file's SymbolTableInfo, in DIE order.
 */
public final class DieIndex {
    public final Map<Integer, DebugEntry> entries = new TreeMap<>();

    public DieIndex(ElfBuffer elf) {
        ByteBuffer info = elf.getSectionBuffer(".debug_info");
        while (info.hasRemaining()) {
            DwarfReader reader = new DwarfReader(elf, this, info);
            while (info.position() < reader.getUnitEnd()) {
                DebugEntry.parse(info, reader, null);
            }
            info.position(reader.getUnitEnd());
        }
        for (DebugEntry die : entries.values()) {
            for (FunctionInfo function : die.getFunctions()) {
                elf.getInfo().getOffsets().add(function.lowPc);
            }
        }
    }
}
