/*
 * Records the visited class's name and superclass in the shared InstrumentationContext, then
 * forwards the visit unchanged so that visitors later in the chain can read them.
 */
package com.huawei.agconnect.apms.plugin.instrument.visitor;

import com.huawei.agconnect.apms.plugin.instrument.InstrumentationContext;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Visitor class that collects the super and class names to identify start of application class visitor
 */
public class ContextInitClassVisitor extends ClassVisitor {

    private InstrumentationContext context;

    public ContextInitClassVisitor(ClassVisitor classVisitor, InstrumentationContext instrumentationContext){
        super(Opcodes.ASM5, classVisitor);
        context = instrumentationContext;
    }

    @Override
    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
        // These are set before forwarding, so downstream visit implementations already see the
        // current class.
        context.setClassName(name);
        context.setSuperClassName(superName);
        super.visit(version, access, name, signature, superName, interfaces);
    }
}
