/*
 * Base ASM visitor that wraps the lifecycle methods of selected classes with calls into
 * instrumentation runtime types. The constructor turns a map from ASM Method to LifecycleMethod
 * into one MethodVisitorFactory per method. visit asks the subclass through shouldInstrumentClass
 * whether the class qualifies, and stores its super name. visitMethod instruments each lifecycle
 * method the class declares and removes it from the map; visitEnd then generates whatever remains,
 * so the order of these calls matters. Subclasses supply the access flags for generated methods
 * and the code emitted on entry and exit.
 */
package com.huawei.agconnect.apms.plugin.instrument.visitor;

import com.huawei.agconnect.apms.plugin.APMSGradlePlugin;
import com.huawei.agconnect.apms.plugin.instrument.Instrument;
import com.huawei.agconnect.apms.plugin.instrument.InstrumentationContext;
import com.huawei.agconnect.apms.plugin.instrument.model.LifecycleMethod;

import java.util.HashMap;
import java.util.Map;

import app.bridge.NativeUtils;

import org.gradle.api.logging.Logger;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.AdviceAdapter;
import org.objectweb.asm.commons.Method;

public abstract class ActivityClassAdapter extends ClassVisitor {

    public static final Logger logger = APMSGradlePlugin.getLogger();

    public static final Type APP_INSTRUMENTATION_TYPE = Type.getObjectType(NativeUtils.text(2409));

    public static final Type FRAGMENT_INSTRUMENTATION_TYPE = Type.getObjectType("com/huawei/agconnect/apms/instrument/FragmentInstrumentation");

    public static final Type TRACE_MANAGER_TYPE = Type.getObjectType("com/huawei/agconnect/apms/instrument/TraceManager");

    /**
     * Read by position: element 0 selects the application case in visitEnd, and element 1 is what
     * ActivityClassVisitor passes to the constructor.
     */
    public static final String[] ACTIVITY_TYPE = {"Application", "Activity", "Fragment"};

    private final InstrumentationContext context;

    /**
     * Shrinks as declared methods are instrumented; each entry left at visitEnd becomes a newly
     * generated method.
     */
    private Map<Method, MethodVisitorFactory> methodVisitors;

    private boolean instrument;

    /**
     * Needed so that generated methods can call the superclass implementation with INVOKESPECIAL.
     */
    private String superName;

    private String activityType;

    public class MethodVisitorFactory {

        private LifecycleMethod lifecycleMethod;

        public MethodVisitorFactory(LifecycleMethod lifecycleMethod) {
            this.lifecycleMethod = lifecycleMethod;
        }

        /**
         * needToCallSuper is true only for methods generated in visitEnd, whose new body must
         * forward to the superclass version. For declared methods it is false and the original
         * body runs instead.
         */
        public MethodVisitor createMethodVisitor(final int access, final Method method, final MethodVisitor writeMv,
                                                 final boolean needToCallSuper) {

            return new AdviceAdapter(Opcodes.ASM5, writeMv, access, method.getName(), method.getDescriptor()) {

                @Override
                public void visitCode() {
                    // For a non-constructor method, AdviceAdapter.visitCode fires onMethodEnter,
                    // so the enter hook is emitted before the forwarded super call.
                    super.visitCode();
                    if (needToCallSuper) {
                        // Pushes this and then every argument in declared order to match the
                        // descriptor; for a method with descriptor (Landroid/os/Bundle;)V that is
                        // this plus one argument. For a non-void method, the super call's result
                        // stays on the operand stack for the return instruction added in visitEnd.
                        loadThis();
                        for (int i = 0; i < method.getArgumentTypes().length; i++) {
                            loadArg(i);
                        }
                        visitMethodInsn(Opcodes.INVOKESPECIAL, ActivityClassAdapter.this.superName, method.getName(),
                            method.getDescriptor(), false);
                    }
                }

                @Override
                public void onMethodEnter() {
                    super.onMethodEnter();
                    outer().onMethodEnter(this, method, lifecycleMethod);
                }

                @Override
                public void onMethodExit(int opcode) {
                    // AdviceAdapter calls this before each return or athrow instruction it visits,
                    // so the exit hook runs on every such exit path.
                    super.onMethodExit(opcode);
                    outer().onMethodExit(this, method, lifecycleMethod);
                }
            };
        }

        /**
         * Gives the anonymous adapter access to the enclosing visitor's abstract hooks.
         */
        final ActivityClassAdapter outer() {
            return ActivityClassAdapter.this;
        }
    }

    public ActivityClassAdapter(final ClassVisitor classVisitor, final InstrumentationContext context,
                                Map<Method, LifecycleMethod> allMethodLifecycleMethodMap, final String activityType) {
        super(Opcodes.ASM5, classVisitor);

        this.context = context;
        this.instrument = false;
        this.activityType = activityType;
        initMethodVisitors(allMethodLifecycleMethodMap);
    }

    private void initMethodVisitors(Map<Method, LifecycleMethod> allMethodLifecycleMethodMap) {
        methodVisitors = new HashMap<>();

        for (Map.Entry<Method, LifecycleMethod> entry : allMethodLifecycleMethodMap.entrySet()) {
            methodVisitors.put(entry.getKey(), new MethodVisitorFactory(entry.getValue()));
        }
    }

    /**
     * Called from visit with the internal class name and super name; its result gates all
     * instrumentation of the class.
     */
    public abstract boolean shouldInstrumentClass(String className, String superName);

    @Override
    public void visit(final int version, final int access,
                      final String name, final String signature,
                      final String superName, final String[] interfaces) {

        super.visit(version, access, name, signature, superName, interfaces);

        this.superName = superName;

        // Decided once for each class. Both visitMethod and visitEnd read this flag, which works
        // because ASM always calls visit first.
        instrument = shouldInstrumentClass(name, superName);
    }

    // lifecycle methods the class does not declare are generated here
    @Override
    public void visitEnd() {
        if (instrument) {
            context.markModified();
            // For the application type with an empty Instrument.applicationClassName, no lifecycle
            // methods are generated, although the class has already been marked modified.
            if (ACTIVITY_TYPE[0].equalsIgnoreCase(activityType) && Instrument.applicationClassName.equalsIgnoreCase("")) {
                super.visitEnd();
                return;
            }
            for (Map.Entry<Method, MethodVisitorFactory> entry : methodVisitors.entrySet()) {
                final String methodName = entry.getKey().getName();
                final String methodDesc = entry.getKey().getDescriptor();
                // The subclass chooses the access flags of each generated method.
                final int methodAccess = provideAccessForMethod(entry.getKey());
                // Writing through super.visitMethod rather than this.visitMethod keeps the new
                // method from being intercepted and wrapped a second time.
                final MethodVisitor writeMv = super.visitMethod(methodAccess, methodName, methodDesc, null, null);
                final MethodVisitor methodVisitor = entry.getValue().createMethodVisitor(methodAccess,
                    entry.getKey(), writeMv, true);

                methodVisitor.visitCode();

                final Type returnType = entry.getKey().getReturnType();
                // Void methods end with RETURN and boolean ones with IRETURN; every other return
                // type gets LRETURN.
                if (returnType == Type.VOID_TYPE) {
                    methodVisitor.visitInsn(Opcodes.RETURN);
                } else if (returnType == Type.BOOLEAN_TYPE) {
                    methodVisitor.visitInsn(Opcodes.IRETURN);
                } else {
                    methodVisitor.visitInsn(Opcodes.LRETURN);
                }

                methodVisitor.visitMaxs(0, 0);
                methodVisitor.visitEnd();
            }
        }

        super.visitEnd();
    }

    @Override
    public MethodVisitor visitMethod(final int access, final String name, final String desc, final String signature,
                                     final String[] exceptions) {

        final MethodVisitor mv = super.visitMethod(access, name, desc, signature, exceptions);
        if (!instrument) {
            return mv;
        }

        // Methods the context marks as skipped keep their original code, even in an instrumented
        // class.
        if (context.isSkippedMethod(name, desc)) {
            return mv;
        }

        final Method curMethod = new Method(name, desc);
        if (methodVisitors.containsKey(curMethod)) {
            final MethodVisitor methodVisitor = methodVisitors.get(curMethod)
                .createMethodVisitor(access, curMethod, mv, false);
            // Removing the entry records that the class already declares this method, so visitEnd
            // does not generate a duplicate with the same name and descriptor.
            methodVisitors.remove(curMethod);
            return methodVisitor;
        }

        return mv;
    }

    public abstract int provideAccessForMethod(Method method);

    /**
     * Receives the adapter that wraps the method, so an implementation emits its entry bytecode
     * through it.
     */
    public abstract void onMethodEnter(AdviceAdapter methodVisitor, Method method,
                                       LifecycleMethod lifecycleMethod);

    public abstract void onMethodExit(AdviceAdapter methodVisitor, Method method,
                                      LifecycleMethod lifecycleMethod);
}
