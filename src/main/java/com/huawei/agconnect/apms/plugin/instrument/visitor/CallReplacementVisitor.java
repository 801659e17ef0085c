/*
 * Redirects selected method calls inside a class to static replacements. The class visitor wraps
 * every method that the context does not skip in a CallMethodReplacementVisitor. That visitor
 * checks each call instruction against the context's replacement table and against a package
 * prefix filter. A matching call is emitted as INVOKESTATIC to the replacement and marks the
 * context modified; any other call passes through unchanged. Calls to super from an overriding
 * method with the same name and descriptor are left unchanged.
 */
package com.huawei.agconnect.apms.plugin.instrument.visitor;

import com.huawei.agconnect.apms.plugin.APMSGradlePlugin;
import com.huawei.agconnect.apms.plugin.instrument.InstrumentationContext;
import com.huawei.agconnect.apms.plugin.instrument.model.ClassMethod;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;

import app.bridge.NativeUtils;

import org.gradle.api.logging.Logger;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.GeneratorAdapter;

/**
 * This class replaces select method calls within a class
 *
 */
public class CallReplacementVisitor extends ClassVisitor {

    private static final Logger logger = APMSGradlePlugin.getLogger();

    /**
     * Owner names are lowercased before comparison, so an entry containing upper-case letters
     * could never match.
     */
    private static final HashSet<String> INCLUDE_PACKAGES = new HashSet<String>() {
        {
            add(NativeUtils.lookup(612));
        }
    };

    private final InstrumentationContext context;

    public CallReplacementVisitor(ClassVisitor classVisitor, InstrumentationContext context) {
        super(Opcodes.ASM5, classVisitor);
        this.context = context;
    }

    @Override
    public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
        if (context.isSkippedMethod(name, desc)){
            return super.visitMethod(access, name, desc, signature, exceptions);
        } else {
            return new CallMethodReplacementVisitor(super.visitMethod(access, name, desc, signature, exceptions),
                    access, name, desc, context);
        }
    }

    /**
     * This class replaces select method calls within a method block
     *
     */
    public static class CallMethodReplacementVisitor extends GeneratorAdapter {

        private String name;
        private String descriptor;

        private InstrumentationContext context;

        public CallMethodReplacementVisitor(MethodVisitor mv, int access, String name, String descriptor, InstrumentationContext context) {
            super(Opcodes.ASM5, mv, access, name, descriptor);
            this.name = name;
            this.descriptor = descriptor;
            this.context = context;
        }

        private boolean isIncludedPackage(String targetClass) {
            // For example, an owner of "A/B/C" is tested as "a/b/c" against each prefix.
            String lowerCaseClass = targetClass.toLowerCase(Locale.ENGLISH);

            for (String includePackage : INCLUDE_PACKAGES) {
                if (lowerCaseClass.startsWith(includePackage)) {
                    return true;
                }
            }

            return false;
        }

        private boolean tryReplaceCallVoid(int opcode, String ownerClass, String methodName, String descriptor) {

            Collection<ClassMethod> result = context.getCallVoidReplacements(ownerClass, methodName, descriptor);

            // A call with no replacements returns early, before the package filter is checked.
            if (result.isEmpty()) {
                return false;
            }

            if (!isIncludedPackage(ownerClass)) {
                return false;
            }

            ClassMethod from = new ClassMethod(ownerClass, methodName, descriptor);
            // The loop body returns on its first pass, so only the first replacement in the
            // collection is used.
            for (ClassMethod to : result) {
                // An INVOKESPECIAL to another owner that has the enclosing method's name and
                // descriptor is a super call inside an override; such a call keeps its original
                // instruction.
                boolean isRecursiveCall = opcode == Opcodes.INVOKESPECIAL &&
                        !ownerClass.equals(context.getClassName()) &&
                        this.name.equals(methodName) && this.descriptor.equals(descriptor);

                String className = context.getClassName().replaceAll("/", NativeUtils.lookup(3510));

                if (isRecursiveCall) {
                    logger.debug(MessageFormat.format("[WrapMethod] [{0}] skipping replacement for super call in overriden method: {1}:{2}",
                            className, this.name, this.descriptor));
                    return false;
                } else {
                    logger.debug(MessageFormat.format("[WrapMethod] [{0}] replacing call {1} to {2}", className, from.toString(), to.toString()));
                    // No operands are added here. The receiver and arguments already on the stack
                    // become the static call's arguments, so an instance call to m(I)V needs a
                    // static replacement that takes the receiver and an int.
                    super.visitMethodInsn(Opcodes.INVOKESTATIC, to.getClassName(), to.getMethodName(), to.getMethodDesc(), false);
                    context.markModified();
                    return true;
                }
            }

            return false;
        }

        @Override
        public void visitMethodInsn(int opcode, String owner, String name, String desc, boolean itf) {
            if (opcode == Opcodes.INVOKEDYNAMIC) {
                logger.warn(MessageFormat.format("[WrapMethod] [{0}] instruction INVOKEDYNAMIC cannot be instrumented.", context.getClassName().replaceAll("/", ".")));
                super.visitMethodInsn(opcode, owner, name, desc, itf);
            } else {
                // A false result means the original instruction is emitted exactly as read.
                if(!tryReplaceCallVoid(opcode, owner, name, desc)) {
                    super.visitMethodInsn(opcode, owner, name, desc, itf);
                }
            }
        }
    }
}
