package com.huawei.agconnect.apms.plugin.instrument.model;

/** The bytes of a class after instrumentation, and whether they were changed. */
public class ClassData {
    private final byte[] classBytes;
    private final boolean modified;

    public ClassData(byte[] classBytes, boolean modified) {
        this.classBytes = classBytes;
        this.modified = modified;
    }

    public byte[] getClassBytes() {
        return classBytes;
    }

    public boolean isModified() {
        return modified;
    }
}
