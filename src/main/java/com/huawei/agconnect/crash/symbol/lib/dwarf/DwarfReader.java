/*
 * DieIndex builds one reader per unit. The constructor consumes the unit header from the shared
 * .debug_info buffer and loads the abbreviation table it points to. The reader is then passed to
 * DebugEntry.parse for each DIE up to getUnitEnd. Every read moves the caller's buffer, so calls
 * must follow the byte order of the unit.
 */
package com.huawei.agconnect.crash.symbol.lib.dwarf;

import com.huawei.agconnect.crash.symbol.lib.elf.ElfBuffer;
import com.huawei.agconnect.crash.symbol.lib.utils.BufferUtil;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads one unit of .debug_info: its header (DWARF 2 to 5, 32- or 64-bit), its abbreviation table,
 * and the attribute values of its DIEs. Numbers come back as Long, strings as String, blocks as
 * byte[]; index forms (strx, addrx, ...) give the index itself.
 */
public final class DwarfReader {
    private final ElfBuffer elf;
    private final DieIndex dieIndex;
    private final Map<Integer, AbbrevEntry> abbrevs = new HashMap<>();
    private final int version;
    private final int offsetSize;
    private final int addressSize;
    private final int unitEnd;

    /** Reads the unit header at the buffer's position. */
    public DwarfReader(ElfBuffer elf, DieIndex dieIndex, ByteBuffer info) {
        this.elf = elf;
        this.dieIndex = dieIndex;
        // The initial length 0xffffffff marks the 64-bit format, whose real length follows in 8
        // bytes. Any other value is the length itself, e.g. 0x1000 gives offsetSize 4.
        long length = DebugEntry.readUInt(info);
        offsetSize = length == 0xffffffffL ? 8 : 4;
        if (offsetSize == 8) {
            length = info.getLong();
        }
        // The length counts from just after its own field, e.g. position 4 with length 0x1000
        // gives an end of 0x1004.
        unitEnd = (int) (info.position() + length);
        version = DebugEntry.readUShort(info);
        long abbrevOffset;
        // Version 5 puts the unit type and address size before the abbreviation offset; earlier
        // versions put the offset first.
        if (version >= 5) {
            int unitType = DebugEntry.readUByte(info);
            addressSize = DebugEntry.readUByte(info);
            abbrevOffset = readOffset(info);
            // type units carry a signature and a type offset, skeleton and split units an id
            info.position(info.position() + (unitType == 2 || unitType == 6 ? 8 + offsetSize : unitType == 4 || unitType == 5 ? 8 : 0));
        } else {
            abbrevOffset = readOffset(info);
            addressSize = DebugEntry.readUByte(info);
        }
        ByteBuffer table = elf.getSectionBuffer(".debug_abbrev");
        table.position((int) abbrevOffset);
        AbbrevEntry abbrev = new AbbrevEntry();
        // Each code gets a fresh entry because the map keeps the object. A zero code ends the
        // table and is not stored.
        for (abbrev.read(table); abbrev.code != 0; abbrev.read(table)) {
            abbrevs.put(abbrev.code, abbrev);
            abbrev = new AbbrevEntry();
        }
    }

    public int getUnitEnd() {
        return unitEnd;
    }

    public AbbrevEntry getAbbrev(int code) {
        return abbrevs.get(code);
    }

    public DieIndex getDieIndex() {
        return dieIndex;
    }

    public static long readULeb128(ByteBuffer buffer) {
        long result = 0;
        int shift = 0;
        byte b;
        do {
            b = buffer.get();
            // Each byte gives its low 7 bits, least significant group first, and a set high bit
            // means another byte follows. E.g. 0xE5 0x8E 0x26 gives 101 + 14·128 + 38·16384 =
            // 624485.
            result |= (long) (b & 0x7f) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return result;
    }

    public static long readSLeb128(ByteBuffer buffer) {
        long result = 0;
        int shift = 0;
        byte b;
        do {
            b = buffer.get();
            result |= (long) (b & 0x7f) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        // Sign-extends from bit 6 of the last byte when fewer than 64 bits were filled. E.g. the
        // single byte 0x7F has bit 6 set and becomes -1, while 0x3F stays 63.
        return shift < 64 && (b & 0x40) != 0 ? result | (-1L << shift) : result;
    }

    private long readOffset(ByteBuffer buffer) {
        // Takes 4 or 8 bytes, following the unit's 32- or 64-bit format rather than its address
        // size.
        return offsetSize == 8 ? buffer.getLong() : DebugEntry.readUInt(buffer);
    }

    private static byte[] readBlock(ByteBuffer buffer, long length) {
        byte[] block = new byte[(int) length];
        // A length larger than the bytes remaining makes get throw BufferUnderflowException.
        buffer.get(block);
        return block;
    }

    private String readString(String section, long offset) {
        ByteBuffer strings = elf.getSectionBuffer(section);
        strings.position((int) offset);
        return BufferUtil.readString(strings);
    }

    /** Reads one value of the form at the buffer's position and moves past it. */
    public Object readValue(ByteBuffer buffer, DwForm form) {
        if (form == null) {
            throw new IllegalArgumentException("unknown DWARF form at 0x" + Integer.toHexString(buffer.position()));
        }
        switch (form) {
            case DW_FORM_addr:
                // The width comes from the unit header: 8 bytes are read as a long, 4 as an
                // unsigned int.
                return addressSize == 8 ? buffer.getLong() : DebugEntry.readUInt(buffer);
            case DW_FORM_data1: case DW_FORM_ref1: case DW_FORM_flag: case DW_FORM_strx1: case DW_FORM_addrx1:
                return (long) DebugEntry.readUByte(buffer);
            case DW_FORM_data2: case DW_FORM_ref2: case DW_FORM_strx2: case DW_FORM_addrx2:
                return (long) DebugEntry.readUShort(buffer);
            case DW_FORM_strx3: case DW_FORM_addrx3:
                return (long) DebugEntry.readUInt24(buffer);
            case DW_FORM_data4: case DW_FORM_ref4: case DW_FORM_ref_sup4: case DW_FORM_strx4: case DW_FORM_addrx4:
                return DebugEntry.readUInt(buffer);
            case DW_FORM_data8: case DW_FORM_ref8: case DW_FORM_ref_sig8: case DW_FORM_ref_sup8:
                return buffer.getLong();
            case DW_FORM_sdata:
                return readSLeb128(buffer);
            case DW_FORM_udata: case DW_FORM_ref_udata: case DW_FORM_strx: case DW_FORM_addrx:
            case DW_FORM_loclistx: case DW_FORM_rnglistx:
                return readULeb128(buffer);
            case DW_FORM_ref_addr:
                // In version 2 this reference is address-sized; from version 3 it is offset-sized.
                return version <= 2 ? readValue(buffer, DwForm.DW_FORM_addr) : (Object) readOffset(buffer);
            case DW_FORM_sec_offset: case DW_FORM_strp_sup:
                return readOffset(buffer);
            case DW_FORM_string:
                return BufferUtil.readString(buffer);
            case DW_FORM_strp:
                return readString(".debug_str", readOffset(buffer));
            case DW_FORM_line_strp:
                return readString(".debug_line_str", readOffset(buffer));
            case DW_FORM_block1:
                // The length prefix is read first, then that many bytes, e.g. block1 bytes 03 AA
                // BB CC give a 3-byte array.
                return readBlock(buffer, DebugEntry.readUByte(buffer));
            case DW_FORM_block2:
                return readBlock(buffer, DebugEntry.readUShort(buffer));
            case DW_FORM_block4:
                return readBlock(buffer, DebugEntry.readUInt(buffer));
            case DW_FORM_block: case DW_FORM_exprloc:
                return readBlock(buffer, readULeb128(buffer));
            case DW_FORM_data16:
                // No length prefix: the value is kept as 16 raw bytes, since it does not fit in a
                // long.
                return readBlock(buffer, 16);
            case DW_FORM_flag_present:
                // Takes no bytes in the DIE, so the buffer does not move.
                return Boolean.TRUE;
            case DW_FORM_indirect:
                // The real form code comes first as ULEB128; an unknown code reaches the null
                // check above and throws.
                return readValue(buffer, DwForm.fromCode((int) readULeb128(buffer)));
            default: // DW_FORM_implicit_const: its value is in the abbreviation, not in the DIE
                throw new IllegalArgumentException(form.toString());
        }
    }
}
