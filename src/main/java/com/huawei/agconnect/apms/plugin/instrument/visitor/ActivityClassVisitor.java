/*
 * Concrete lifecycle adapter for classes listed in Instrument.activityList, built from the
 * context's activity method map. On entry, each instrumented lifecycle method pushes the runtime
 * class name of this. It then calls a TraceManager or app-instrumentation static method chosen by
 * the method's name, and on exit it calls the lifecycle's exit method. Generated methods take
 * their access from a fixed map. visitMethod also records in Instrument.fragmentList any class
 * outside android/androidx that declares a public onCreateView(LayoutInflater, ViewGroup, Bundle).
 */
package com.huawei.agconnect.apms.plugin.instrument.visitor;

import com.huawei.agconnect.apms.plugin.instrument.Instrument;
import com.huawei.agconnect.apms.plugin.instrument.InstrumentationContext;
import com.huawei.agconnect.apms.plugin.instrument.model.LifecycleMethod;

import checks.TextSanitizer;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import builder.TextBuilders;

import app.bridge.NativeUtils;

import maps.MapFactory;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.AdviceAdapter;
import org.objectweb.asm.commons.Method;

public class ActivityClassVisitor extends ActivityClassAdapter {

    private static final Map<String, Integer> ACTIVITY_METHOD_ACCESS_MAP;

    private static final String FRAGMENT_METHOD_NAME = "onCreateView";

    private static final String FRAGMENT_METHOD_DESC = "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;";

    static {
        // Every lifecycle name maps to protected access, and the first name comes from
        // NativeUtils.text. Each pair is passed to TextSanitizer.checkEntry before MapFactory
        // builds the map from the flat array of names and access values.
        Integer protectedAccess = Opcodes.ACC_PROTECTED;
        String firstMethodName = NativeUtils.text(6127);
        TextSanitizer.checkEntry(firstMethodName, protectedAccess);
        TextSanitizer.checkEntry("onStart", protectedAccess);
        TextSanitizer.checkEntry("onResume", protectedAccess);
        TextSanitizer.checkEntry("onRestart", protectedAccess);
        ACTIVITY_METHOD_ACCESS_MAP = MapFactory.createMap(4, new Object[]{
            firstMethodName, protectedAccess,
            "onStart", protectedAccess,
            "onResume", protectedAccess,
            "onRestart", protectedAccess});
    }

    private Pattern androidPackagePattern;

    private String className;

    public ActivityClassVisitor(final ClassVisitor classVisitor, final InstrumentationContext context) {
        super(classVisitor, context, context.getActivityMethods(), ACTIVITY_TYPE[1]);

        // Matches internal names that start with android/ or androidx/. Names are lowercased
        // before matching, so "androidx/fragment/app/Fragment" matches and "a/b/MyFragment" does
        // not.
        androidPackagePattern = Pattern.compile("^android[x]{0,1}/.*");
    }

    @Override
    public boolean shouldInstrumentClass(String className, String superName) {
        if (Instrument.activityList.contains(className)) {
            logger.info(TextBuilders.build("className: ", className,
                    " need to instrument, superName: ", superName, ", this: ")
                    .append(this.getClass().getSimpleName()).toString());
            return true;
        } else {
            logger.info(TextBuilders.build("className: ", className,
                    " does not need instrument, superName: ", superName, ", this: ")
                    .append(this.getClass().getSimpleName()).toString());
            return false;
        }
    }

    /**
     * className is null until visit has run, and classes in the android packages are never
     * recorded.
     */
    private boolean isFragmentInstrumented(final int access, final String name, final String desc) {

        if (null == className) {
            return false;
        }

        if (androidPackagePattern.matcher(className.toLowerCase(Locale.ENGLISH)).matches()) {
            return false;
        }

        // access must equal ACC_PUBLIC exactly, so a method that also carries a flag such as final
        // or synchronized is not recorded.
        return (Opcodes.ACC_PUBLIC == access) && (FRAGMENT_METHOD_NAME.equals(name))
            && (FRAGMENT_METHOD_DESC.equals(desc));
    }

    @Override
    public void visit(final int version, final int access, final String name, final String signature,
                      final String superName, final String[] interfaces) {

        super.visit(version, access, name, signature, superName, interfaces);

        // Set after super.visit, so shouldInstrumentClass has already run by this point;
        // visitMethod relies on this field being set before any method is visited.
        className = name;
    }

    @Override
    public int provideAccessForMethod(Method method) {
        // Names missing from the map fall back to protected, and every map value is protected too,
        // so the result is ACC_PROTECTED in every case.
        return (ACTIVITY_METHOD_ACCESS_MAP.get(method.getName()) != null) ?
                ACTIVITY_METHOD_ACCESS_MAP.get(method.getName()) : Opcodes.ACC_PROTECTED;
    }

    @Override
    public void onMethodEnter(final AdviceAdapter methodVisitor, final Method method,
                              final LifecycleMethod lifecycleMethod) {
        // Pushes this.getClass().getName() as the argument for the static enter hook that follows.
        methodVisitor.visitVarInsn(Opcodes.ALOAD, 0);
        methodVisitor.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/lang/Object",
                "getClass", "()Ljava/lang/Class;", false);
        methodVisitor.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/lang/Class",
                "getName", "()Ljava/lang/String;", false);

        final String methodName = method.getName();
        // Names are compared ignoring case. onCreate goes to TraceManager, the other three names
        // go to the app-instrumentation type, and any other name gets no enter call.
        if (methodName.equalsIgnoreCase("onCreate")) {
            methodVisitor.invokeStatic(TRACE_MANAGER_TYPE, lifecycleMethod.getOnEnterMethod());
        } else if (methodName.equalsIgnoreCase("onStart")
                || methodName.equalsIgnoreCase("onResume")
                || methodName.equalsIgnoreCase("onRestart")) {
            methodVisitor.invokeStatic(APP_INSTRUMENTATION_TYPE, lifecycleMethod.getOnEnterMethod());
        }
    }

    @Override
    public void onMethodExit(final AdviceAdapter methodVisitor, final Method method,
                             final LifecycleMethod lifecycleMethod) {
        // The exit hook depends only on the LifecycleMethod and is emitted for every instrumented
        // method, whatever its name.
        methodVisitor.invokeStatic(APP_INSTRUMENTATION_TYPE, lifecycleMethod.getOnExitMethod());
    }

    @Override
    public void visitEnd() {
        super.visitEnd();
    }

    @Override
    public MethodVisitor visitMethod(final int access, final String name, final String desc, final String signature,
                                     final String[] exceptions) {

        final MethodVisitor mv = super.visitMethod(access, name, desc, signature, exceptions);

        if (isFragmentInstrumented(access, name, desc)) {
            // Runs for every visited class, instrumented or not, because it is checked whatever
            // the base visitMethod returned.
            Instrument.fragmentList.add(className);
        }
        return mv;
    }

}
