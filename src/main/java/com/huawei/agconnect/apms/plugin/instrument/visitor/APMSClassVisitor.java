/*
 * ASM class visitor that rewrites parts of the runtime library classes while they are
 * instrumented. For com/huawei/agconnect/apms/APMS it wraps the isInstrumented method in
 * APMSMethodVisitor, whose visitCode emits a constant true return and marks the shared
 * InstrumentationContext as modified. For a class whose name matches a NativeUtils.text value, it
 * compares the VERSION field's constant against the plugin version and logs a warning when they
 * differ. All other fields and methods pass through unchanged.
 */
package com.huawei.agconnect.apms.plugin.instrument.visitor;

import com.huawei.agconnect.apms.plugin.APMSGradlePlugin;
import com.huawei.agconnect.apms.plugin.instrument.InstrumentationContext;

import app.bridge.NativeUtils;

import org.gradle.api.logging.Logger;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.GeneratorAdapter;

public class APMSClassVisitor extends ClassVisitor {

    private static final Logger logger = APMSGradlePlugin.getLogger();

    private final InstrumentationContext context;

    public class APMSMethodVisitor extends GeneratorAdapter {

        public APMSMethodVisitor(MethodVisitor mv, int access, String name, String desc) {

            super(Opcodes.ASM5, mv, access, name, desc);
        }

        // replaces the method body with "return true"
        @Override
        public void visitCode() {
            // These two instructions come before any of the original code, so the method returns 1
            // at once and the original body that follows is unreachable.
            super.visitInsn(Opcodes.ICONST_1);
            super.visitInsn(Opcodes.IRETURN);
            logger.info(NativeUtils.text(2714));

            // Records in the shared context that this class's bytecode was changed.
            context.markModified();
        }
    }

    public APMSClassVisitor(ClassVisitor classVisitor, InstrumentationContext context) {
        super(Opcodes.ASM5, classVisitor);

        this.context = context;
    }

    @Override
    public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {

        // value is the constant initial value ASM reports for the field. The check runs only for
        // the VERSION field of one class, and a mismatch only logs a warning; it never stops the
        // build.
        if (context.getClassName().equals(NativeUtils.text(6564)) &&
            name.equals("VERSION") && !value.equals(APMSGradlePlugin.getPluginVersion())) {
            logger.warn("--W- [APMSClassVisitor] 'agconnect-apms' version [" + value
                + "] is not same with 'agconnect-apms-plugin' version [" +
                APMSGradlePlugin.getPluginVersion() + "], please update one of them, " +
                "or invalidate AndroidStudio cache if these versions have been same.");
        }

        return super.visitField(access, name, descriptor, signature, value);
    }

    @Override
    public MethodVisitor visitMethod(int access, String name, String descriptor, String signature,
        String[] exceptions) {
        if (context.getClassName().equals("com/huawei/agconnect/apms/APMS") && name.equals("isInstrumented")) {
            return new APMSMethodVisitor(super.visitMethod(access, name, descriptor, signature, exceptions),
                access, name, descriptor);
        } else {
            return super.visitMethod(access, name, descriptor, signature, exceptions);
        }
    }
}
