/*
 * Instruments the configured application class through ActivityClassAdapter, using the context's
 * application lifecycle methods. The base adapter drives the process; this subclass supplies the
 * class filter, the access flag for each method, and the bytecode for entry and exit hooks. Those
 * hooks call static methods on APP_INSTRUMENTATION_TYPE that the LifecycleMethod names. Entry
 * hooks push an argument that depends on the method name, while exit hooks push nothing.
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
 * This class overrides methods of android.app.Application
 */
public class ApplicationClassVisitor extends ActivityClassAdapter {

    // access modifier to use for each instrumented method
    private static final Map<String, Integer> APPLICATION_METHOD_ACCESS_MAP;

    static {
        // The looked-up name maps to protected and onCreate to public; provideAccessForMethod
        // falls back to protected for every other name.
        String methodName = NativeUtils.lookup(1141);
        TextSanitizer.checkEntry(methodName, ACC_PROTECTED);
        TextSanitizer.checkEntry("onCreate", ACC_PUBLIC);
        APPLICATION_METHOD_ACCESS_MAP = MapFactory.createMap(2, new Object[]{
            methodName, ACC_PROTECTED,
            "onCreate", ACC_PUBLIC
        });
    }

    public ApplicationClassVisitor(ClassVisitor classVisitor, InstrumentationContext context) {
        super(classVisitor, context, context.getApplicationMethods(), ACTIVITY_TYPE[0]);
    }

    @Override
    public void onMethodEnter(AdviceAdapter mv, org.objectweb.asm.commons.Method delegateMethod,
                                 LifecycleMethod lifecycleMethod) {
        // Names are matched ignoring case. Local slot 1 holds the method's first parameter,
        // because slot 0 is this, so that argument is passed to the entry hook.
        if(delegateMethod.getName().equalsIgnoreCase("attachBaseContext")) {
            mv.visitVarInsn(ALOAD, 1);
            mv.invokeStatic(APP_INSTRUMENTATION_TYPE, lifecycleMethod.getOnEnterMethod());
        }
        else if(delegateMethod.getName().equalsIgnoreCase("onCreate")){
            // onCreate has no parameters, so the hook receives this.getApplicationContext()
            // instead, dispatched through the configured application class name. Any other method
            // gets no entry code.
            mv.visitVarInsn(ALOAD, 0);
            mv.visitMethodInsn(INVOKEVIRTUAL, Instrument.applicationClassName, "getApplicationContext", "()Landroid/content/Context;", false);
            mv.invokeStatic(APP_INSTRUMENTATION_TYPE, lifecycleMethod.getOnEnterMethod());
        }
    }

    @Override
    public void onMethodExit(AdviceAdapter mv,
                                org.objectweb.asm.commons.Method delegateMethod,
                                LifecycleMethod lifecycleMethod) {
        // Runs for every delegated method regardless of its name, with no operands pushed, so the
        // exit method must take no arguments.
        mv.invokeStatic(APP_INSTRUMENTATION_TYPE, lifecycleMethod.getOnExitMethod());
    }

    @Override
    public int provideAccessForMethod(org.objectweb.asm.commons.Method method) {
        // For example, onCreate gives ACC_PUBLIC, and a name missing from the map, such as
        // onTerminate, gives ACC_PROTECTED.
        return APPLICATION_METHOD_ACCESS_MAP.get(method.getName()) != null ?
            APPLICATION_METHOD_ACCESS_MAP.get(method.getName()) : ACC_PROTECTED;
    }

    @Override
    public boolean shouldInstrumentClass(String className, String superName) {
        // The superclass is ignored; only the class whose internal name equals the configured one,
        // ignoring case, is instrumented.
        return Instrument.applicationClassName.equalsIgnoreCase(className);
    }

    /**
     * Pure delegation; the method handling comes from ActivityClassAdapter.
     */
    @Override
    public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
        return super.visitMethod(access, name, descriptor, signature, exceptions);
    }

    @Override
    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
        super.visit(version, access, name, signature, superName, interfaces);
    }

    @Override
    public void visitEnd() {
        super.visitEnd();
    }
}
