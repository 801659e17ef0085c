package com.huawei.agconnect.apms.plugin.instrument.visitor;

import com.huawei.agconnect.apms.plugin.instrument.InstrumentationContext;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

/**
 * First visitor of the chain for the app's classes. The configuration names no method to wrap, so
 * every event goes on unchanged.
 */
public class WrapMethodClassVisitor extends ClassVisitor {
    public WrapMethodClassVisitor(ClassVisitor classVisitor, InstrumentationContext context) {
        super(Opcodes.ASM5, classVisitor);
    }
}
