package com.huawei.agconnect.apms.plugin.instrument.visitor;

import org.objectweb.asm.MethodVisitor;

/** Takes a method's events and drops them. */
public class NoopMethodVisitor extends MethodVisitor {
    public NoopMethodVisitor(int api) {
        super(api);
    }
}
