package com.huawei.agconnect.crash.symbol.lib.elf;

import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;
import com.huawei.agconnect.crash.symbol.lib.dwarf.DebugEntry;
import com.huawei.agconnect.crash.symbol.lib.toolchain.SymbolTableInfo;
import com.huawei.agconnect.crash.symbol.lib.utils.BufferUtil;
import format.HexUtils;
import app.bridge.NativeUtils;
import app.activity.StringUtil;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ElfBuffer {
    public static int IDENT_SIZE = 16;
    private ByteBuffer fileBuffer;
    private CookieWriterBase header;
    private List<SectionHeader> sections;
    private Map<String, SectionHeader> sectionsByName;
    private List<ElfSymbol> symbols;
    private SymbolTableInfo info;
    private ByteBuffer shStrTab;
    private ByteBuffer strtab;
    private ByteBuffer dynstr;

    public ElfBuffer(ByteBuffer fileBuffer, SymbolTableInfo info) throws IOException {
        this.fileBuffer = fileBuffer;
        this.info = info;
        this.header = new CookieWriterBase();
        this.sections = new ArrayList<>();
        this.sectionsByName = new HashMap<>();
        this.symbols = new ArrayList<>();

        if (!parseHeaders()) {
            return;
        }

        this.info.setMachineType(header.machineId);
        this.info.setFormat(header.classByte);
    }

    private boolean parseHeaders() throws IOException {
        if (!header.parse(fileBuffer)) {
            return false;
        }
        boolean is64Bit = header.is64Bit();
        for (int i = 0; i < header.shNum; i++) {
            int header_size = is64Bit ? 64 : 40;
            int section_addr = (int) (header.shOffset + i * header_size);
            ((Buffer) fileBuffer).position(section_addr);
            SectionHeader sectionHeader = readSectionHeader(i, is64Bit);
            if (i == header.shStrNdx) {
                shStrTab = sectionBuffer(sectionHeader);
            }
            sections.add(sectionHeader);
        }

        for (int i = 0; i < header.shNum; i++) {
            int nameOffset = (int) sections.get(i).nameOffset;
            String name = readStringAt(shStrTab, nameOffset);
            if (!name.isEmpty()) {
                SectionHeader shdr = sections.get(i);
                sectionsByName.put(name, shdr);
                StringBuilder builder = new StringBuilder("Section n:");
                builder.append(name);
                builder.append(" off:");
                HexUtils.appendHex((int) shdr.offset, builder, " addr:");
                HexUtils.appendHex((int) shdr.addr, builder, "");
                AGCLogger.debug(builder.append(Integer.toHexString((int) shdr.size)).toString());
            }
        }

        if (getSectionByName(".debug_info") == null) {
            AGCLogger.warn("No debug_info in this file");
            return false;
        }

        strtab = getSectionByName(".strtab") == null ? null : getSectionBuffer(".strtab");
        dynstr = getSectionByName(".dynstr") == null ? null : getSectionBuffer(".dynstr");
        loadSymbols(strtab, ".symtab", is64Bit);
        loadSymbols(dynstr, ".dynsym", is64Bit);
        String uuid = getBuildId();
        info.setUuid(uuid);
        return true;
    }

    private SectionHeader getSection(int idx) {
        return sections.get(idx);
    }

    private SectionHeader getSectionByName(String name) {

        if (!sectionsByName.containsKey(name)) {
            return null;
        }

        return sectionsByName.get(name);
    }

    private SectionHeader readSectionHeader(int idx, boolean is64bit) {
        int header_size = is64bit ? 64 : 40;
        int section_addr = (int) (header.shOffset + idx * header_size);
        ((Buffer) fileBuffer).position(section_addr);
        SectionHeader header = new SectionHeader();
        header.read(fileBuffer, is64bit);
        return header;
    }

    private String readHeaderString(int offset) {
        ((Buffer) shStrTab).position(offset);
        return BufferUtil.readString(shStrTab);
    }

    private ByteBuffer sectionBuffer(SectionHeader header) {
        int position = (int) header.offset;
        int length = (int) header.size;
        return BufferUtil.slice(fileBuffer, position, length);
    }

    private void loadSymbols(ByteBuffer symTab, String tabName, boolean is64bit) {
        SectionHeader section = getSectionByName(tabName);
        if (section == null || symTab == null) {
            return;
        }
        ByteBuffer symBuf = sectionBuffer(section);
        StringBuilder builder = new StringBuilder(NativeUtils.decode(2449));
        HexUtils.appendHex((int) section.offset, builder, " addr:");
        HexUtils.appendHex((int) section.addr, builder, "");
        AGCLogger.debug(builder.append(Integer.toHexString((int) section.size)).toString());
        int entsize = is64bit ? 0x18 : 0x10;
        while (symBuf.remaining() >= entsize) {
            ElfSymbol symbol = new ElfSymbol();
            symbol.nameOffset = symBuf.getInt();
            if (is64bit) {
                symbol.info = DebugEntry.readUByte(symBuf);
                symbol.other = DebugEntry.readUByte(symBuf);
                symbol.sectionIndex = DebugEntry.readUShort(symBuf);
                symbol.value = symBuf.getLong();
                symbol.size = symBuf.getLong();
            } else {
                symbol.value = DebugEntry.readUInt(symBuf);
                symbol.size = DebugEntry.readUInt(symBuf);

                symbol.info = DebugEntry.readUByte(symBuf);
                symbol.other = DebugEntry.readUByte(symBuf);
                symbol.sectionIndex = DebugEntry.readUShort(symBuf);
            }
            String symn = readStringAt(symTab, symbol.nameOffset);
            if (!symn.isEmpty()) {
                symbols.add(symbol);
                StringBuilder symbolBuilder = new StringBuilder("ElfSymbol[value = ");
                HexUtils.appendHex((int) symbol.value, symbolBuilder, ", size = ");
                AGCLogger.debug(symbolBuilder.append(Integer.toHexString((int) symbol.size)).append(", name = ")
                        .append(symn).append("]").toString());
            }
        }
    }

    private ElfSymbol findSymbol(String symNm) {
        for (ElfSymbol sym : symbols) {

            String symn = readStringAt(strtab, sym.nameOffset);
            if (symn.equals(symNm)) {
                return sym;
            }
        }
        return null;
    }

    private static String readStringAt(ByteBuffer table, int offset) {
        ((Buffer) table).position(offset);
        return BufferUtil.readString(table);
    }

    public final SymbolTableInfo getInfo() {
        return info;
    }

    private String getBuildId() {
        if (getSectionByName(".note.gnu.build-id") == null) {
            return "";
        }
        ByteBuffer buffer = getSectionBuffer(".note.gnu.build-id");

        if (buffer.limit() < 16) {
            return "";
        }
        ((Buffer) buffer).position(buffer.limit() - 16);
        byte[] bytes = new byte[16];
        buffer.get(bytes);
        String uuid = "";
        for (int i = 0; i < 16; i++) {
            String s = Integer.toHexString((bytes[i] & 0xff));
            s = s.length() == 1 ? "0" + s : s;
            uuid = StringUtil.concat(uuid, s);
        }
        AGCLogger.debug(" getUUid active:" + uuid);
        return uuid;
    }

    private CookieWriterBase getHeader() {
        return header;
    }

    private Set<String> getSectionNames() {
        return sectionsByName.keySet();
    }

    private List<ElfSymbol> getSymbols() {
        return symbols;
    }

    private ByteBuffer getFileBuffer() {
        return fileBuffer;
    }

    public final ByteBuffer getSectionBuffer(String name) throws InvalidParameterException {
        SectionHeader header = getSectionByName(name);
        if (header == null) {
            throw new InvalidParameterException(StringUtil.concat(name, " section not found."));
        }
        return sectionBuffer(header);
    }
}
