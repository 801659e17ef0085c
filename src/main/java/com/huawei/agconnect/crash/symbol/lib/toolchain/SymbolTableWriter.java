/*
 * Writes one UTF-8 text file per SymbolTableInfo into outputDir, acting as a ParseHandler that
 * reports a status code. The file name joins the base name, architecture and UUID. The content is
 * a block of "Key:value" header lines, a "SymbolTable:" line, then each symbol passed to
 * LineWriterConsumer. handle returns 0 on success, 2 when building the name throws
 * FileNotFoundException and 3 on other IO errors.
 */
package com.huawei.agconnect.crash.symbol.lib.toolchain;

import com.huawei.agconnect.crash.symbol.lib.ParseHandler;
import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import consumer.LineWriterConsumer;
import app.bridge.NativeUtils;

/**
 * Writes symbol table info to a text file.
 */
public final class SymbolTableWriter implements ParseHandler {
    private static final String SYMBOL_TABLE_PREFIX = "symbol_table_";
    private static final String SEPARATOR = "_";
    private static final String FILE_EXTENSION = ".txt";
    /**
     * Must name an existing directory; otherwise Files.newBufferedWriter throws an IOException and
     * handle returns 3.
     */
    private String outputDir;

    public SymbolTableWriter(String outputDir) {
        this.outputDir = outputDir;

    }

    /**
     * For base "libfoo", arch "arm64-v8a" and UUID "abc" this gives
     * "symbol_table_libfoo_arm64-v8a_abc.txt". getBaseName's FileNotFoundException propagates to
     * handle, which turns it into status 2.
     */
    private static String buildFileName(SymbolTableInfo symbolTableInfo) throws FileNotFoundException {
        return SYMBOL_TABLE_PREFIX + symbolTableInfo.getBaseName() + SEPARATOR + symbolTableInfo.getArchName() + SEPARATOR + symbolTableInfo.getUuid() + FILE_EXTENSION;
    }

    /**
     * Six lines, each ended by the platform line separator; a field never set prints as "null".
     */
    private static String buildHeader(SymbolTableInfo info) {
        return "File:" + info.getFilePath() +
                System.lineSeparator() +
                "Arch:" + info.getArchName() +
                System.lineSeparator() +
                "Format:" + info.getFormat() +
                System.lineSeparator() +
                "Version:" + info.getVersion() +
                System.lineSeparator() +
                "UUID:" + info.getUuid() +
                System.lineSeparator() +
                "BuildTime:" + info.getBuildTime() +
                System.lineSeparator();
    }

    /**
     * Logs an IOException instead of throwing it, so one failed line does not stop a caller
     * writing many lines.
     */
    private static void writeLineOrLog(BufferedWriter writer, String line) {
        try {
            writer.write(line);
            writer.newLine();
        } catch (IOException e) {
            AGCLogger.error("write lines exception: " + e.getMessage());
        }
    }

    public static void writeLine(BufferedWriter writer, String line) {
        writeLineOrLog(writer, line);
    }

    /**
     * Writes the heading from NativeUtils.getString(1874), then the symbols through a
     * LineWriterConsumer built with 1 rather than the 0 that handle uses.
     */
    private static void writeSymbolTable(BufferedWriter writer, SymbolTableInfo symbolTableInfo) throws IOException {
        writer.write(NativeUtils.getString(1874) + System.lineSeparator());
        symbolTableInfo.getSymbols().stream().forEach(new LineWriterConsumer(writer, 1));
    }

    @Override
    public final int handle(SymbolTableInfo symbolTableInfo) {
        BufferedWriter writer = null;
        try {
            Path path = Paths.get(outputDir, buildFileName(symbolTableInfo));
            // With default options the file is created, or truncated if it exists, so a rerun with
            // the same name replaces the earlier output.
            writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8);
            writer.write(buildHeader(symbolTableInfo));
            // Flushing here pushes the header to the file before the symbols are written, so it is
            // kept even if a later write fails.
            writer.flush();
            writer.write("SymbolTable:" + System.lineSeparator());
            symbolTableInfo.getSymbols().stream().forEach(new LineWriterConsumer(writer, 0));
            AGCLogger.debug("write symbol in file: " + path.toString());
            // Returns 0 before finally closes the writer; a close failure is only logged, so the
            // status stays 0.
            return 0;
        } catch (FileNotFoundException e) {
            return 2;
        } catch (IOException e) {
            AGCLogger.error("write file exception: " + e.getMessage());
            return 3;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    AGCLogger.error("close io error: " + e.getMessage());
                }
            }
        }
    }
}
