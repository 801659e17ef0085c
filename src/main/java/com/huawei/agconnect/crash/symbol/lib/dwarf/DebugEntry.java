/*
 * Parses a tree of DWARF debugging information entries from a buffer and gathers function address
 * ranges. parse reads one entry's abbreviation code, looks up its AbbrevEntry through the
 * DwarfReader and registers the entry in the reader's DieIndex by offset. It then decodes each
 * attribute value in the abbreviation's order and recurses for children until a null entry. For
 * subprogram entries it turns low pc, high pc, name and declaring file into FunctionInfo records
 * held on that entry. The static helpers read and write unsigned integers of several widths.
 */
package com.huawei.agconnect.crash.symbol.lib.dwarf;

import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;
import com.huawei.agconnect.crash.symbol.lib.utils.BufferUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.bridge.NativeUtils;
import format.HexUtils;

public class DebugEntry {
    private AbbrevEntry abbrev;
    private List<DebugEntry> children;
    private DwarfReader reader;
    private Map<DwAttribute, Object> attrValues;
    private DebugEntry parent;

    /**
     * Buffer position of the entry's abbreviation code, also used as its DieIndex key.
     */
    public int offset;

    /**
     * Functions found on this entry itself; records from child entries stay in the children's own
     * lists.
     */
    public List<FunctionInfo> functions;

    /**
     * Leaves children, the attribute map and functions null; only the private constructor used by
     * parse initializes them.
     */
    public DebugEntry() {
    }

    private DebugEntry(DwarfReader reader, DebugEntry parent) {
        this.children = new ArrayList();
        this.reader = reader;
        this.attrValues = new HashMap();
        this.parent = parent;
        this.functions = new ArrayList();
    }

    /**
     * Returns null when the abbreviation code is 0, the null entry that ends a sibling list, and
     * the caller's child loop stops on it. The buffer must be positioned at an entry's code.
     */
    public static DebugEntry parse(ByteBuffer buffer, DwarfReader reader, DebugEntry parent) {
        BufferUtil.check(buffer, 20);
        DebugEntry die = new DebugEntry(reader, parent);
        int offset = buffer.position();
        int code = (int)DwarfReader.readULeb128(buffer);
        if (code == 0) {
            return empty();
        } else {
            AbbrevEntry abbrev = reader.getAbbrev(code);
            die.offset = offset;
            DieIndex die_index = reader.getDieIndex();
            int o = die.offset;
            // Offsets must be unique within one reader's index. Reaching an offset that is already
            // registered, for example by parsing the same unit twice, throws instead of replacing
            // the earlier entry.
            if (die_index.entries.containsKey(o)) {
                throw new InvalidParameterException("DIE at address 0x" + Integer.toHexString(o) + " already exists");
            } else {
                die_index.entries.put(o, die);
                die.abbrev = abbrev;
                StringBuilder builder = new StringBuilder(NativeUtils.getString(3027));
                builder.append(code).append(" off:");
                HexUtils.appendHex(abbrev.offset, builder, " tag:");
                builder.append(abbrev.tag.toString());
                AGCLogger.debug(builder.toString());

                long lowPc = 0;
                String funName = null;
                int declFile = 0;
                long highPc = 0;
                boolean highPcIsLength = false;
                // Counts how many of the four tracked subprogram attributes have been seen since
                // the last record.
                int count = 0;

                Iterator<AttrSpec> iterator = abbrev.attrs.iterator();

                while(true) {
                    AttrSpec attr;
                    Object value;
                    do {
                        if (!iterator.hasNext()) {
                            // All attributes read: parse child entries until the null entry
                            while (true) {
                                // Without the children flag the entry returns right after its
                                // attributes. Otherwise each recursive call consumes one child
                                // subtree, and a null result ends the list.
                                if (abbrev.hasChildren) {
                                    DebugEntry child = parse(buffer, reader, die);
                                    if (child != null) {
                                        die.children.add(child);
                                        continue;
                                    }
                                }

                                return die;
                            }
                        }

                        attr = iterator.next();
                        int position = buffer.position();
                        // Implicit constants come from the abbreviation and consume no bytes of
                        // the entry; every other form is read from the buffer by the reader, and a
                        // null value aborts with IllegalArgumentException.
                        value = attr.form == DwForm.DW_FORM_implicit_const ? Long.valueOf(attr.implicitConst) : reader.readValue(buffer, attr.form);
                        if (value == null) {
                            throw new IllegalArgumentException();
                        }

                        // A repeated attribute name overwrites the earlier value in the map.
                        die.attrValues.put(attr.name, value);
                        Enum<DwAttribute> anEnum = attr.name;
                        String n = anEnum == null ? null : anEnum.toString();
                        Enum<DwForm> anEnum1 = attr.form;
                        String name = anEnum1 == null ? null : anEnum1.toString();
                        AGCLogger.debug("  " + n + "=" + value.toString() + " : " + name + " position: " + Integer.toHexString(position));
                    } while(abbrev.tag != DwTag.DW_TAG_subprogram);

                    // A function is recorded once low pc, high pc, name and file have all been seen
                    if (attr.name == DwAttribute.DW_AT_low_pc) {
                        // Relies on the value's string form being a decimal integer, as do high pc
                        // and decl file below; any other text throws NumberFormatException.
                        lowPc = Long.parseLong(value.toString());
                        ++count;
                    }

                    if (attr.name == DwAttribute.DW_AT_high_pc) {
                        // A constant form holds the length from low pc, not an end address.
                        highPc = Long.parseLong(value.toString());
                        highPcIsLength = isConstantForm(attr.form);
                        ++count;
                    }

                    if (attr.name == DwAttribute.DW_AT_name) {
                        funName = value.toString();
                        ++count;
                    }

                    if (attr.name == DwAttribute.DW_AT_decl_file) {
                        declFile = Integer.parseInt(value.toString());
                        ++count;
                    }

                    // For example, low pc 0x1000 and high pc 0x20 in form data4 give highPc
                    // 0x1020, while an address-form high pc of 0x1020 is kept as is. An entry
                    // missing any of the four attributes records nothing.
                    if (count == 4) {
                        FunctionInfo info = new FunctionInfo();
                        info.lowPc = lowPc;
                        info.highPc = highPcIsLength ? lowPc + highPc : highPc;
                        info.name = funName;
                        info.declFile = declFile;
                        die.functions.add(info);
                        AGCLogger.debug(" GetFunName lowPc: " + Long.toHexString(lowPc) + " highPc: " + Long.toHexString(info.highPc)
                                + " funName: " + funName + " file: " + declFile);
                        // Resetting lets a further group of four in the same entry produce another
                        // record.
                        count = 0;
                    }
                }
            }
        }
    }

    /**
     * Returns null when the entry has no value for attr.
     */
    private Object attrValue(DwAttribute attr) {
        return this.attrValues.get(attr);
    }

    /**
     * Decides whether a high pc is added to low pc when the function record is built.
     */
    private static boolean isConstantForm(DwForm form) {
        return form == DwForm.DW_FORM_data1 || form == DwForm.DW_FORM_data2 || form == DwForm.DW_FORM_data4
                || form == DwForm.DW_FORM_data8 || form == DwForm.DW_FORM_udata || form == DwForm.DW_FORM_sdata
                || form == DwForm.DW_FORM_implicit_const;
    }

    /**
     * Masks off sign extension, so byte 0xFF reads as 255 rather than -1.
     */
    public static short readUByte(ByteBuffer buffer) {
        return (short)(buffer.get() & 255);
    }

    /**
     * Keeps only the low 8 bits, so 0x1FF is written as 0xFF.
     */
    private static void writeByte(ByteBuffer buffer, int v) {
        buffer.put((byte)v);
    }

    /**
     * Absolute-index reads and writes leave the buffer position unchanged.
     */
    private static void writeByteAt(ByteBuffer buffer, int index, int v) {
        buffer.put(index, (byte)v);
    }

    private static void writeIntAt(ByteBuffer buffer, int index, long v) {
        buffer.putInt(index, (int)v);
    }

    private static void writeInt(ByteBuffer buffer, long v) {
        buffer.putInt((int)v);
    }

    /**
     * Masks to 0..65535, so 0xFFFF reads as 65535.
     */
    public static int readUShort(ByteBuffer buffer) {
        return buffer.getShort() & '\uffff';
    }

    private static short readByteAt(ByteBuffer buffer, int index) {
        return (short)(buffer.get(index) & 255);
    }

    private static void writeShortAt(ByteBuffer buffer, int index, int v) {
        buffer.putShort(index, (short)v);
    }

    /**
     * Consumes three bytes and combines them according to the buffer's order. Bytes 01 02 03 give
     * 0x030201 little-endian and 0x010203 big-endian, and the result is never negative.
     */
    public static int readUInt24(ByteBuffer buffer) {
        byte[] r = new byte[]{buffer.get(), buffer.get(), buffer.get()};
        int result;
        if (buffer.order() == ByteOrder.BIG_ENDIAN) {
            result = (r[2] & 0xff) | (r[1] & 0xff) << 8 | (r[0] & 0xff) << 16;
        } else {
            result = (r[0] & 0xff) | (r[1] & 0xff) << 8 | (r[2] & 0xff) << 16;
        }

        return result;
    }

    private DebugEntry getParent() {
        return parent;
    }

    private static void writeShort(ByteBuffer buffer, int v) {
        buffer.putShort((short)v);
    }

    private static int readUShortAt(ByteBuffer buffer, int index) {
        return buffer.getShort(index) & '\uffff';
    }

    /**
     * Widens to long and masks, so 0xFFFFFFFF reads as 4294967295.
     */
    public static long readUInt(ByteBuffer buffer) {
        return (long)buffer.getInt() & 4294967295L;
    }

    private List<DebugEntry> getChildren() {
        return children;
    }

    public static long readLong(ByteBuffer buffer) {
        return buffer.getLong();
    }

    private static long readUIntAt(ByteBuffer buffer, int index) {
        return (long)buffer.getInt(index) & 4294967295L;
    }

    private AbbrevEntry getAbbrev() {
        return abbrev;
    }

    private static DebugEntry empty() {
        return null;
    }

    public final List<FunctionInfo> getFunctions() {
        return this.functions;
    }

    public final int getOffset() {
        return this.offset;
    }
}
