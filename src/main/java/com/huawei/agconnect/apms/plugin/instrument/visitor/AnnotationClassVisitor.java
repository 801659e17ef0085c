/*
 * Adds annotation-driven hooks to method bytecode and tags the class once any hook was added. Each
 * method that the shared InstrumentationContext does not skip is wrapped in an
 * AnnotationMethodVisitor. For every method annotation, that visitor asks the context for a
 * factory keyed by the annotation descriptor. When a factory exists, it builds an
 * AnnotatedMethodAdapter and marks the context modified. AdviceAdapter later calls onMethodEnter
 * and onMethodExit, and these pass through to every collected adapter. At visitEnd, a modified
 * context causes a tag to be recorded and written as an extra class annotation.
 */
package com.huawei.agconnect.apms.plugin.instrument.visitor;

import com.huawei.agconnect.apms.plugin.APMSGradlePlugin;
import com.huawei.agconnect.apms.plugin.instrument.InstrumentationContext;
import com.huawei.agconnect.apms.plugin.instrument.annotation.AnnotatedMethodAdapter;
import com.huawei.agconnect.apms.plugin.instrument.annotation.AnnotatedMethodFactory;
import com.huawei.agconnect.apms.plugin.instrument.model.AnnotationInfo;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import app.bridge.NativeUtils;

import org.gradle.api.logging.Logger;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.AdviceAdapter;

/**
 * Visitor class check if annotation is present and can be instrumented
 */
public class AnnotationClassVisitor extends ClassVisitor {

    /**
     * Forwards every annotation event to the wrapped visitor and copies simple name/value pairs
     * into the AnnotationInfo it was given. Array, enum and nested-annotation values arrive
     * through other callbacks that are not overridden here, so they are not recorded.
     */
    public static class APMSAnnotationVisitor extends AnnotationVisitor {

        private AnnotationInfo annotationInfo;

        public APMSAnnotationVisitor(int api, AnnotationVisitor annotationVisitor, AnnotationInfo annotationInfo){
            super(api, annotationVisitor);
            this.annotationInfo = annotationInfo;
        }

        @Override
        public void visit(String name, Object value) {
            annotationInfo.values.put(name, value);
            super.visit(name, value);
        }
    }

    public static class AnnotationMethodVisitor extends AdviceAdapter {

        /**
         * Filled while the method's annotations are visited. ASM reports annotations before the
         * method body, so the list is complete by the time AdviceAdapter fires onMethodEnter; the
         * list keeps the order in which the annotations appear.
         */
        private List<AnnotatedMethodAdapter> annotatedMethodAdapters = new ArrayList<>();

        private InstrumentationContext context;

        /**
         *
         * @param api the ASM API version implemented by this adapter.
         * @param methodVisitor the method visitor to which this adapter delegates calls.
         * @param methodAccess the method's access flags (see {@link Opcodes}).
         * @param methodName the method's name.
         * @param methodDesc the method's descriptor.
         */
        public AnnotationMethodVisitor(int api, MethodVisitor methodVisitor, int methodAccess, String methodName, String methodDesc, InstrumentationContext context){
            super(api, methodVisitor, methodAccess, methodName, methodDesc);
            this.context = context;
        }

        @Override
        public void onMethodEnter() {
            super.onMethodEnter();

            // Each adapter's entry code is emitted at the start of the body, in annotation order;
            // in constructors AdviceAdapter fires this only after the super or this constructor
            // call.
            for (AnnotatedMethodAdapter annotatedMethodAdapter : annotatedMethodAdapters){
                annotatedMethodAdapter.onMethodEnter();
            }
        }

        @Override
        public void onMethodExit(int opcode) {
            super.onMethodExit(opcode);

            // AdviceAdapter calls this before every return and athrow, so each adapter's exit code
            // is repeated at each exit point; the exit opcode is not passed on to the adapters.
            for (AnnotatedMethodAdapter annotatedMethodAdapter : annotatedMethodAdapters){
                annotatedMethodAdapter.onMethodExit();
            }
        }

        @Override
        public AnnotationVisitor visitAnnotation(String desc, boolean visible) {

            AnnotationVisitor original = super.visitAnnotation(desc, visible);
            // This info is still empty when it is handed to the factory. It fills in as ASM feeds
            // the returned visitor, before the method body, so adapters see the values when they
            // emit code.
            AnnotationInfo info = new AnnotationInfo();
            AnnotationVisitor visitor = new APMSAnnotationVisitor(Opcodes.ASM5, original, info);

            AnnotatedMethodFactory annotatedMethodFactory = context.getAnnotatedMethodFactory(desc);

            // Unknown descriptors still get the recording wrapper but add no adapter and leave the
            // class unmarked.
            if (annotatedMethodFactory != null) {
                logger.info(MessageFormat.format(NativeUtils.lookup(4427), desc));
                context.markModified();
                annotatedMethodAdapters.add(annotatedMethodFactory.createAnnotatedMethodInstrumentation(this, info));
            }

            return visitor;
        }

        @Override
        public AnnotationVisitor visitAnnotationDefault() {
            AnnotationVisitor original = super.visitAnnotationDefault();
            return new APMSAnnotationVisitor(Opcodes.ASM5, original, new AnnotationInfo());
        }
    }

    private static final Logger logger = APMSGradlePlugin.getLogger();

    private final InstrumentationContext context;

    public AnnotationClassVisitor(ClassVisitor classVisitor, InstrumentationContext context) {
        super(Opcodes.ASM5, classVisitor);
        this.context = context;
    }

    @Override
    public void visitEnd() {
        // The tag is written once, at class end, and only when the shared context reports a
        // change. Passing false stores it among the invisible annotations, which stay in the class
        // file but are not visible through reflection.
        if (context.isClassModified()) {
            String tag = NativeUtils.lookup(210);
            context.addUniqueTag(tag);
            super.visitAnnotation(tag, false);

            logger.info(MessageFormat.format("[AnnotationClassVisitor] tagging {0} as instrumented.", context.getFriendlyClassName()));
        }

        super.visitEnd();
    }

    @Override
    public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {

        MethodVisitor visitor = super.visitMethod(access, name, desc, signature, exceptions);
        // Skipped methods get the plain downstream visitor, so no annotation hooks are added to
        // them.
        if (context.isSkippedMethod(name, desc)){
            return visitor;
        } else {
            return new AnnotationMethodVisitor(Opcodes.ASM5, visitor, access, name, desc, context);
        }
    }
}
