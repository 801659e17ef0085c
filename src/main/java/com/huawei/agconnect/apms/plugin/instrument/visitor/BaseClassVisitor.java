/*
 * Scans a class without writing anything, because it has no downstream visitor. It stores the
 * class and superclass names in the shared InstrumentationContext and records, as tags, class
 * annotations that Annotations recognises. Every other callback either does nothing or returns a
 * visitor that ignores its input, so fields, method bodies and attributes add no information.
 */
package com.huawei.agconnect.apms.plugin.instrument.visitor;

import com.huawei.agconnect.apms.plugin.APMSGradlePlugin;
import com.huawei.agconnect.apms.plugin.instrument.InstrumentationContext;
import com.huawei.agconnect.apms.plugin.instrument.annotation.Annotations;

import java.text.MessageFormat;

import app.bridge.NativeUtils;

import org.gradle.api.logging.Logger;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.Attribute;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Base visitor class used to gather basic information about the class being visited such as
 * class name and annotations.
 */
public class BaseClassVisitor extends ClassVisitor {

    private static final Logger logger = APMSGradlePlugin.getLogger();

    private final InstrumentationContext context;

    /**
     * Creates a new {@code ClassVisitor}.
     */
    public BaseClassVisitor(InstrumentationContext context) {
        super(Opcodes.ASM5);
        this.context = context;
    }

    @Override
    public void visit(int version, int modifiers, String name, String signature, String superName, String[] interfaces) {
        // The names go to the context so that later visitors sharing it can read them.
        context.setClassName(name);
        context.setSuperClassName(superName);
    }

    @Override
    public void visitSource(String source, String debug) {
    }

    @Override
    public void visitOuterClass(String owner, String name, String desc) {
    }

    @Override
    public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
        // Only descriptors that pass the check become tags. Returning null makes ASM's ClassReader
        // skip the annotation's values entirely.
        if(Annotations.isAPMSAnnotation(desc)){
            logger.info(MessageFormat.format(NativeUtils.lookup(4199), context.getClassName(), desc));
            context.addTag(desc);
        }
        return null;
    }

    @Override
    public void visitInnerClass(String name, String outerName, String innerName, int access) {

    }

    @Override
    public FieldVisitor visitField(int access, String name, String desc, String signature, Object value) {
        return null;
    }

    @Override
    public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
        // The no-op visitor lets method bodies be read without effect; returning null would skip
        // them instead.
        return new NoopMethodVisitor(Opcodes.ASM5);
    }

    @Override
    public void visitEnd() {
    }

    @Override
    public void visitAttribute(Attribute attr) {
    }
}
