/*
 * Plain holder for one source line result: line number, file index and file name, each set
 * independently, so the name is not derived from the index.
 */
package com.huawei.agconnect.crash.symbol.lib.dwarf;

public final class LineInfo {
    public int lineNumber;
    public int fileIndex;
    public String fileName;

    public LineInfo() {
    }

    public final int getFileIndex() {
        return fileIndex;
    }

    public final void setFileIndex(int index) {
        fileIndex = index;
    }

    public final void setFileName(String name) {
        fileName = name;
    }

    public final int getLineNumber() {
        return lineNumber;
    }

    public final void setLineNumber(int number) {
        lineNumber = number;
    }

    public final String getFileName() {
        return fileName;
    }
}
