/*
 * Rewrites one compiled class's bytes with ASM to add APMS monitoring hooks and returns the result
 * wrapped in ClassData. A cheap first pass records the class name and annotation tags in a shared
 * context. The class is then returned unchanged if it already carries the instrumented tag,
 * dropped as null if its package is excluded, or rewritten through a chain of visitors. Classes
 * under the agent's own package get only the APMS visitor. Any other class passes through the
 * wrapping, call-replacement, fragment, activity, application and annotation visitors. Failures
 * fall back to the original bytes, after one retry with a lighter writer option.
 */
package com.huawei.agconnect.apms.plugin.instrument;

import com.huawei.agconnect.apms.plugin.APMSGradlePlugin;
import com.huawei.agconnect.apms.plugin.instrument.config.InstrumentationConfig;
import com.huawei.agconnect.apms.plugin.instrument.exception.InstrumentException;
import com.huawei.agconnect.apms.plugin.instrument.model.ClassData;
import com.huawei.agconnect.apms.plugin.instrument.visitor.APMSClassVisitor;
import com.huawei.agconnect.apms.plugin.instrument.visitor.ActivityClassVisitor;
import com.huawei.agconnect.apms.plugin.instrument.visitor.AnnotationClassVisitor;
import com.huawei.agconnect.apms.plugin.instrument.visitor.ApplicationClassVisitor;
import com.huawei.agconnect.apms.plugin.instrument.visitor.BaseClassVisitor;
import com.huawei.agconnect.apms.plugin.instrument.visitor.CallReplacementVisitor;
import com.huawei.agconnect.apms.plugin.instrument.visitor.ContextInitClassVisitor;
import com.huawei.agconnect.apms.plugin.instrument.visitor.FragmentClassVisitor;
import com.huawei.agconnect.apms.plugin.instrument.visitor.WrapMethodClassVisitor;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.bridge.Y;

import org.gradle.api.logging.Logger;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;

public class Instrument {

    private static final String APMS_AGENT_PACKAGE = "com/huawei/agconnect/apms";

    private static final Logger logger = APMSGradlePlugin.getLogger();

    //不使用ASM对这些包名下的类进行插桩
    private static final HashSet<String> EXCLUDED_PACKAGES = new HashSet<String>() {
        {
            add(Y.a(3884));
            add("com/huawei/agconnect");
            add("com/huawei/hms");
            add("com/huawei/hianalytics");
            add("com/huawei/updatesdk");
            add("com/newrelic/agent/android");
            add("com/newrelic/mobile");
            add("com/newrelic/com");
            add("com/google/firebase/perf/network");
            add("com/here/sdk/hacwrapper");

            add("org/greenrobot/greendao");

        }
    };

    //使用ASM对这些包名下的类进行插桩
    private static final HashSet<String> INCLUDED_PACKAGES = new HashSet<String>() {
        {
            add(Y.a(3878));
            add("androidx/core/app/ActivityCompat");
            add("androidx/fragment/app/");
            add("androidx/fragment/app/Fragment");
            add("androidx/fragment/app/FragmentActivity");
            add("androidx/leanback/app/Fragment");
            add("androidx/legacy/app/ActivityCompat");
            add("androidx/legacy/app/FragmentCompat");
            add("androidx/preference/Fragment");
            add("androidx/sqlite/");
            add("com/google/gson/");
            add("org.json");
            add("com/huawei/agconnect/cloud/storage");
        }
    };

    /**
     * These fields are static, so every Instrument instance and every call share them; nothing in
     * this class reads or writes them after initialization.
     */
    public static Set<String> activityList = new HashSet<>();
    public static Set<String> fragmentList = new HashSet<>();
    public static String applicationClassName = Y.a(1259);

    private final InstrumentationConfig config = new InstrumentationConfig();
    /**
     * There is one context per Instrument, and it is reset at the start of each class. The
     * visitors write into it, and it is read back afterwards, so its contents describe only the
     * most recent class.
     */
    private final InstrumentationContext context = new InstrumentationContext(config);

    /**
     * For example, com/huawei/agconnect/cloud/storage/Task matches an included prefix and returns
     * false, even though com/huawei/agconnect is excluded, while com/huawei/hms/Api returns true.
     */
    private boolean isExcludedPackage(String className) {
        // Included packages take precedence over excluded ones
        if (isIncludedPackage(className)) {
            return false;
        }
        // Locale.ENGLISH keeps the lowercasing independent of the JVM's default locale.
        className = className.toLowerCase(Locale.ENGLISH);
        // Matching is by prefix on slash-separated names, so one entry covers its whole package
        // tree.
        for (String packageName : EXCLUDED_PACKAGES) {
            if (className.startsWith(packageName)) {
                return true;
            }
        }

        return false;
    }

    private boolean isIncludedPackage(String className) {
        className = className.toLowerCase(Locale.ENGLISH);
        for (String packageName : INCLUDED_PACKAGES) {
            if (className.startsWith(packageName)) {
                return true;
            }
        }

        return false;
    }

    private ClassData visitClassBytesWithOptions(byte[] classBytes, int options) {
        String className = "an unknown class";
        try {
            // Passing the reader to the writer lets ASM reuse the original constant pool. The
            // options value is COMPUTE_FRAMES on the first attempt and COMPUTE_MAXS on the retry.
            final ClassReader reader = new ClassReader(classBytes);
            ClassWriter classWriter = new ClassWriter(reader, options);
            // This clears state left by the previous class before either pass fills it.
            context.reset();
            BaseClassVisitor cv = new BaseClassVisitor(context);
            // This pass reads only the class header: skipping code, debug info and frames is
            // enough for the context to learn the class name and annotation tags.
            reader.accept(cv, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
            className = context.getClassName();
            // A class carrying the Instrumented marker comes back unchanged, so running the plugin
            // twice adds no duplicate hooks.
            if (context.hasTag("Lcom/huawei/agconnect/apms/instrument/Instrumented;")) {
                logger.debug(MessageFormat.format("[Instrument] class {0} has already been instrumented, skipping it.", context.getFriendlyClassName()));
                return new ClassData(classBytes, false);
            }
            ClassVisitor cv2;
            // This check is case-sensitive, unlike the package lists. It runs before exclusion, so
            // agent classes are still handled even though com/huawei/agconnect is an excluded
            // prefix.
            if (className.startsWith(APMS_AGENT_PACKAGE)) {
                cv2 = new APMSClassVisitor(classWriter, context);
            } else {
                if (isExcludedPackage(className)) {
                    // Excluded classes yield null instead of a ClassData.
                    return null;
                }
                // Events reach the outermost visitor first: ContextInit, then WrapMethod,
                // CallReplacement, Fragment, Activity, Application, Annotation, and finally the
                // writer.
                AnnotationClassVisitor classVisitor = new AnnotationClassVisitor(classWriter, context);
                ApplicationClassVisitor applicationClassVisitor = new ApplicationClassVisitor(classVisitor, context);
                ActivityClassVisitor activityClassVisitor = new ActivityClassVisitor(applicationClassVisitor, context);
                FragmentClassVisitor fragmentClassVisitor = new FragmentClassVisitor(activityClassVisitor, context);
                CallReplacementVisitor callReplacementVisitor = new CallReplacementVisitor(fragmentClassVisitor, context);
                cv2 = new WrapMethodClassVisitor(callReplacementVisitor, context);
            }
            ContextInitClassVisitor contextInitClassVisitor = new ContextInitClassVisitor(cv2, context);
            try {
                // The original frames are not passed on, so the writer option alone decides what
                // gets computed.
                reader.accept(contextInitClassVisitor, ClassReader.SKIP_FRAMES | ClassReader.EXPAND_FRAMES);
            } catch (Exception e) {
                // Only the first failure triggers a retry: a COMPUTE_FRAMES attempt that throws is
                // redone with COMPUTE_MAXS, and a failure during that retry returns the original
                // bytes.
                if (options == ClassWriter.COMPUTE_MAXS) {
                    logger.warn(String.format(Locale.ENGLISH, "[Instrument] [%s], failed: %s", className, e.getLocalizedMessage()));
                    return new ClassData(classBytes, false);
                }
                logger.debug(String.format(Locale.ENGLISH, "[Instrument] [%s] %s", className, e.getLocalizedMessage()));
                logger.debug("[Instrument] retry with COMPUTE_MAXS");
                return visitClassBytesWithOptions(classBytes, ClassWriter.COMPUTE_MAXS);
            }
            // This logs only when the visitors report a change that also altered the byte length.
            if (context.isClassModified() && classBytes.length != classWriter.toByteArray().length) {
                logger.debug(String.format(Locale.ENGLISH, "[Instrument] instrument class %s, before[%d] after[%d].", className, classBytes.length, classWriter.toByteArray().length));
            }
            // The context builds the result, so whether it counts as modified comes from the
            // visitors' work on this class.
            return context.newClassData(classWriter.toByteArray());
        } catch (InstrumentException e2) {
            logger.debug(String.format(Locale.ENGLISH, "[Instrument] %s", e2.getLocalizedMessage()));
            return new ClassData(classBytes, false);
        } catch (Throwable th) {
            logger.warn(String.format(Locale.ENGLISH, "[Instrument] an error occurred while instrumenting %s, skipping it: %s", className, th.getMessage()));
            return new ClassData(classBytes, false);
        }
    }

    /**
     * The public entry point starts with COMPUTE_FRAMES and relies on the internal retry for
     * classes whose frames cannot be computed.
     */
    public ClassData visitClassBytes(byte[] classBytes) {
        return visitClassBytesWithOptions(classBytes, ClassWriter.COMPUTE_FRAMES);
    }
}
