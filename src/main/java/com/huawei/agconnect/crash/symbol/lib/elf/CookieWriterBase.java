/*
 * Reads the fixed ELF file header from a byte buffer into public fields. It rejects input whose
 * first four bytes are not the ELF magic, or whose class byte is neither 1 (32-bit) nor 2
 * (64-bit). parse must run before any getter or field is used, since every field holds its default
 * until then. It also sets the buffer's byte order from the ident data byte, so later reads of the
 * same buffer, including those made by ElfBuffer, use that order.
 */
package com.huawei.agconnect.crash.symbol.lib.elf;

import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;
import com.huawei.agconnect.crash.symbol.lib.dwarf.DebugEntry;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import app.bridge.NativeUtils;

public final class CookieWriterBase {

    /**
     * Raw class byte from ident offset 4, kept unmapped: 1 for 32-bit, 2 for 64-bit, unlike
     * elfClass, which holds the ElfClass constants.
     */
    public int classByte;
    public int elfClass;
    public int endian;
    public int type;
    public ElfMachine machine;
    public int machineId;
    public long version;
    public long entry;
    public long phOffset;
    public long shOffset;
    public long flags;
    public int ehSize;
    public int phEntSize;
    public int phNum;
    public int shEntSize;
    public int shNum;
    public int shStrNdx;
    public byte[] ident = new byte[ElfBuffer.IDENT_SIZE];

    public final int getClassByte() {
        return classByte;
    }

    public final boolean is64Bit() {
        return elfClass == ElfClass.CLASS64;
    }

    public final int getMachineId() {
        return machineId;
    }

    /**
     * These constants start at 1, so they differ from the raw ident values they are mapped from;
     * for example raw class 2 becomes CLASS64, which is 3.
     */
    public static final class ElfClass {
        public static final int NONE = 1;
        public static final int CLASS32 = 2;
        public static final int CLASS64 = 3;
    }

    public static final class ElfEndian {
        public static final int NONE = 1;
        public static final int LITTLE = 2;
        public static final int BIG = 3;
    }

    public final boolean parse(ByteBuffer fileBuffer) throws IOException {
        // Consumes the 16 ident bytes from the current position, so the buffer must sit at the
        // header's start.
        fileBuffer.get(ident);
        if (!Arrays.equals(Arrays.copyOf(ident, 4), new byte[]{0x7f, 'E', 'L', 'F'})) {
            AGCLogger.info(NativeUtils.decode(2489));
            return false;
        }
        classByte = ident[4];
        switch (ident[4]) {
            case 1:
                elfClass = ElfClass.CLASS32;
                break;
            case 2:
                elfClass = ElfClass.CLASS64;
                break;
            default:
                elfClass = ElfClass.NONE;
                AGCLogger.info("Invalid elf file");
                return false;
        }
        // Byte order is set before any multi-byte field is read. An unknown data byte leaves the
        // buffer's existing order in place, and parsing still continues.
        switch (ident[5]) {
            case 1:
                endian = ElfEndian.LITTLE;
                fileBuffer.order(ByteOrder.LITTLE_ENDIAN);
                break;
            case 2:
                endian = ElfEndian.BIG;
                fileBuffer.order(ByteOrder.BIG_ENDIAN);
                break;
            default:
                endian = ElfEndian.NONE;
        }

        type = DebugEntry.readUShort(fileBuffer);

        machineId = DebugEntry.readUShort(fileBuffer);
        machine = ElfMachine.fromValue(machineId);

        version = DebugEntry.readUInt(fileBuffer);
        AGCLogger.debug("Machine : " + machine);
        AGCLogger.debug("Version : " + version);

        // 64-bit headers hold entry, program header offset and section header offset as eight-byte
        // values. 32-bit headers hold them as four-byte unsigned values widened to long.
        if (elfClass == ElfClass.CLASS64) {
            entry = fileBuffer.getLong();
            phOffset = fileBuffer.getLong();
            shOffset = fileBuffer.getLong();
        } else {
            entry = DebugEntry.readUInt(fileBuffer);
            phOffset = DebugEntry.readUInt(fileBuffer);
            shOffset = DebugEntry.readUInt(fileBuffer);
        }

        flags = DebugEntry.readUInt(fileBuffer);

        ehSize = DebugEntry.readUShort(fileBuffer);
        phEntSize = DebugEntry.readUShort(fileBuffer);
        phNum = DebugEntry.readUShort(fileBuffer);
        shEntSize = DebugEntry.readUShort(fileBuffer);
        shNum = DebugEntry.readUShort(fileBuffer);
        shStrNdx = DebugEntry.readUShort(fileBuffer);

        return true;
    }
}
