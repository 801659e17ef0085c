/*
 * Instruments fragment classes listed in Instrument.fragmentList through ActivityClassAdapter,
 * using the context's fragment lifecycle methods. The base adapter drives method handling; this
 * subclass supplies the class filter, an access flag for each method, and the entry and exit
 * bytecode. Both hooks push two strings, the runtime class name of this and the dotted name of the
 * class being compiled, then call a static method on FRAGMENT_INSTRUMENTATION_TYPE named by the
 * LifecycleMethod.
 */
package com.huawei.agconnect.apms.plugin.instrument.visitor;

import static org.objectweb.asm.Opcodes.ACC_PROTECTED;
import static org.objectweb.asm.Opcodes.ACC_PUBLIC;
import static org.objectweb.asm.Opcodes.ALOAD;
import static org.objectweb.asm.Opcodes.INVOKEVIRTUAL;

import com.huawei.agconnect.apms.plugin.instrument.Instrument;
import com.huawei.agconnect.apms.plugin.instrument.InstrumentationContext;
import com.huawei.agconnect.apms.plugin.instrument.model.LifecycleMethod;

import checks.TextSanitizer;

import java.util.Map;

import app.bridge.NativeUtils;

import maps.MapFactory;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.commons.AdviceAdapter;

/**
 * This class is used to instrument fragment classes
 */
public class FragmentClassVisitor extends ActivityClassAdapter {

    /**
     * Set in visit, before any method is visited, and pushed as a constant by both hooks.
     */
    private String className;

    // access modifier to use for each instrumented method
    private static final Map<String, Integer> FRAGMENT_METHOD_ACCESS_MAP;

    static {
        // All three names map to public; provideAccessForMethod returns protected for any other
        // name.
        String methodName = NativeUtils.lookup(4073);
        TextSanitizer.checkEntry(methodName, ACC_PUBLIC);
        TextSanitizer.checkEntry("onStart", ACC_PUBLIC);
        TextSanitizer.checkEntry("onResume", ACC_PUBLIC);
        FRAGMENT_METHOD_ACCESS_MAP = MapFactory.createMap(3, new Object[]{
            methodName, ACC_PUBLIC,
            "onStart", ACC_PUBLIC,
            "onResume", ACC_PUBLIC
        });
    }

    public FragmentClassVisitor(ClassVisitor classVisitor, InstrumentationContext context) {
        super(classVisitor, context, context.getFragmentMethods(), ACTIVITY_TYPE[2]);
    }

    @Override
    public void onMethodEnter(AdviceAdapter mv, org.objectweb.asm.commons.Method delegateMethod,
                                 LifecycleMethod lifecycleMethod) {
        // The first string is this.getClass().getName() at run time and the second is the
        // compile-time constant. When a subclass instance runs an inherited method of a.b.C, the
        // hook receives the subclass name and "a.b.C".
        mv.visitVarInsn(ALOAD, 0);
        mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/Object", "getClass", "()Ljava/lang/Class;", false);
        mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/Class", "getName", "()Ljava/lang/String;", false);
        mv.visitLdcInsn(className);
        mv.invokeStatic(FRAGMENT_INSTRUMENTATION_TYPE, lifecycleMethod.getOnEnterMethod());
    }

    @Override
    public void onMethodExit(AdviceAdapter mv,
                                org.objectweb.asm.commons.Method delegateMethod,
                                LifecycleMethod lifecycleMethod) {
        // The exit hook receives the same two strings as the entry hook.
        mv.visitVarInsn(ALOAD, 0);
        mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/Object", "getClass", "()Ljava/lang/Class;", false);
        mv.visitMethodInsn(INVOKEVIRTUAL, "java/lang/Class", "getName", "()Ljava/lang/String;", false);
        mv.visitLdcInsn(className);
        mv.invokeStatic(FRAGMENT_INSTRUMENTATION_TYPE, lifecycleMethod.getOnExitMethod());
    }

    @Override
    public int provideAccessForMethod(org.objectweb.asm.commons.Method method) {
        // For example, onResume gives ACC_PUBLIC and onPause gives ACC_PROTECTED.
        return FRAGMENT_METHOD_ACCESS_MAP.get(method.getName()) != null ?
            FRAGMENT_METHOD_ACCESS_MAP.get(method.getName()) : ACC_PROTECTED;
    }

    @Override
    public boolean shouldInstrumentClass(String className, String superName) {
        // This is an exact, case-sensitive membership test on the internal name; superName is
        // ignored.
        return Instrument.fragmentList.contains(className);
    }

    @Override
    public MethodVisitor visitMethod(int access, String name, String descriptor, String signature,
                                     String[] exceptions) {
        return super.visitMethod(access, name, descriptor, signature, exceptions);
    }

    @Override
    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
        super.visit(version, access, name, signature, superName, interfaces);
        // Internal names use slashes, so "a/b/C" is stored as "a.b.C"; a null name gives an empty
        // string.
        className = name == null ? "" : name.replaceAll("/", ".");
    }

    @Override
    public void visitEnd() {
        super.visitEnd();
    }
}
