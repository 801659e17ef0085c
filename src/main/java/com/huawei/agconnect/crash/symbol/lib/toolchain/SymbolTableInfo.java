/*
 * Holds what was learned about one ELF symbol file: its path, ELF class label, build time,
 * version, UUID and machine type, plus its symbol lines and offsets. The constructor sets only the
 * path and two empty lists; setters fill the rest afterwards. Handlers such as SymbolTableWriter
 * read the results. Numeric class and machine codes become readable labels when set or when read.
 */
package com.huawei.agconnect.crash.symbol.lib.toolchain;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.bridge.NativeUtils;

public final class SymbolTableInfo {

    /**
     * These are the ELF e_machine values, the same numbers used as literal cases in getArchName.
     */
    private static int EM_386 = 3;
    private static int EM_ARM = 40;
    private static int EM_AARCH64 = 183;
    private static int EM_X86_64 = 62;

    private String filePath;
    private String format;
    private String buildTime;
    private String version;
    private String uuid;
    private int machineType;
    private List<String> symbols;
    private List<Long> offsets;

    /**
     * symbols and offsets start as empty lists, not null, so the getters can be used before any
     * setter.
     */
    public SymbolTableInfo(String filePath) {
        this.filePath = filePath;
        this.symbols = new ArrayList<>();
        this.offsets = new ArrayList<>();
    }


    /**
     * Throws FileNotFoundException for a missing path or a directory. The name is searched in an
     * upper-cased copy for the last occurrence of the marker from NativeUtils.getString(1840), and
     * the original name is cut at that index. If there is no match, the whole file name is
     * returned.
     */
    public final String getBaseName() throws FileNotFoundException {
        File file = new File(filePath);
        if (!file.exists() || !file.isFile())
            throw new FileNotFoundException("invalid: " + filePath);

        String fileName = file.getName();
        int index = fileName.toUpperCase(Locale.ENGLISH).lastIndexOf(NativeUtils.getString(1840));
        if (index == -1) return fileName;
        else return fileName.substring(0, index);
    }

    public final void setMachineType(int machineType) {
        this.machineType = machineType;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setSymbols(List<String> symbols) {
        this.symbols = symbols;
    }


    public final String getFormat() {
        return format;
    }

    /**
     * Maps the ELF class byte: 1 gives "ELF/32-Bit" and 2 gives "ELF/64-Bit"; any other value, for
     * example 5, gives "ELF/UNKNOWN(5)".
     */
    public final void setFormat(int format) {
        if (format == 1)
            this.format = "ELF/32-Bit";
        else if (format == 2)
            this.format = "ELF/64-Bit";
        else this.format = String.format(Locale.ENGLISH, "ELF/UNKNOWN(%d)", format);
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public final int getMachineType() {
        return machineType;
    }

    /**
     * Maps the stored machine code to an ABI-style name, for example 183 to "arm64-v8a". Unlisted
     * codes are shown in hex, so 243 gives "unkown(f3)".
     */
    public final String getArchName() {
        switch (machineType) {
            case 3:
                return "x86";
            case 62:
                return "x86_64";
            case 183:
                return "arm64-v8a";
            case 40:
                return "armeabi-v7";
            default:
                return String.format(Locale.ENGLISH, "unkown(%s)", Integer.toHexString(machineType));
        }
    }

    public final String getVersion() {
        return version;
    }

    public final String getUuid() {
        return uuid;
    }

    public final String getBuildTime() {
        return buildTime;
    }

    public final List<String> getSymbols() {
        return symbols;
    }

    /**
     * There is no setter for offsets; callers fill it through this returned list.
     */
    public final List<Long> getOffsets() {
        return offsets;
    }
}
