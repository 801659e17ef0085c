/*
 * Builds, once in the constructor, the tables the visitors consult. For each hooked lifecycle
 * method, keyed by its name and descriptor, it stores a pair of static hooks named by a base name
 * plus Begin and End. It also registers the trace annotation's factory under its type descriptor.
 * The getters return the live maps, so a caller that changes them changes the configuration.
 */
package com.huawei.agconnect.apms.plugin.instrument.config;

import com.huawei.agconnect.apms.plugin.instrument.annotation.AnnotatedMethodFactory;
import com.huawei.agconnect.apms.plugin.instrument.annotation.TraceAnnotationProcessor;
import com.huawei.agconnect.apms.plugin.instrument.model.LifecycleMethod;

import java.util.HashMap;
import java.util.Map;

import org.objectweb.asm.commons.Method;

/**
 * The lifecycle methods that get the agent's hooks, with the hook each calls on entry
 * ({@code <hook>Begin}) and on exit ({@code <hook>End}), and the method annotations that are
 * instrumented. The hooks' owners are the types named in ActivityClassAdapter; their parameters are
 * what the visitors push: activities the class name, fragments the class name twice, an
 * application its Context.
 */
public class InstrumentationConfig {
    /**
     * Hook descriptors: NAME takes one String, NAMES two Strings, and CONTEXT one Context; all
     * return void.
     */
    private static final String NAME = "(Ljava/lang/String;)V";
    private static final String NAMES = "(Ljava/lang/String;Ljava/lang/String;)V";
    private static final String CONTEXT = "(Landroid/content/Context;)V";

    private final Map<Method, LifecycleMethod> activityMethods = new HashMap<>();
    private final Map<Method, LifecycleMethod> fragmentMethods = new HashMap<>();
    private final Map<Method, LifecycleMethod> applicationMethods = new HashMap<>();
    private final Map<String, AnnotatedMethodFactory> annotationFactories = new HashMap<>();

    public InstrumentationConfig() {
        // Activity hooks take the class name on entry and nothing on exit. For example,
        // onCreate(Bundle) maps to activityCreateBegin(String) and activityCreateEnd().
        hook(activityMethods, "onCreate", "(Landroid/os/Bundle;)V", "activityCreate", NAME, "()V");
        hook(activityMethods, "onStart", "()V", "activityStart", NAME, "()V");
        hook(activityMethods, "onResume", "()V", "activityResume", NAME, "()V");
        hook(activityMethods, "onRestart", "()V", "activityRestart", NAME, "()V");
        // Fragment hooks take both names on entry and on exit. The key holds onCreateView's full
        // descriptor, so only that exact overload matches.
        hook(fragmentMethods, "onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;",
            "fragmentCreateView", NAMES, NAMES);
        hook(fragmentMethods, "onStart", "()V", "fragmentStart", NAMES, NAMES);
        hook(fragmentMethods, "onResume", "()V", "fragmentResume", NAMES, NAMES);
        // Application hooks take the Context on entry only; attachBaseContext uses CONTEXT as its
        // own descriptor too, since it also takes one Context.
        hook(applicationMethods, "attachBaseContext", CONTEXT, "applicationAttachBaseContext", CONTEXT, "()V");
        hook(applicationMethods, "onCreate", "()V", "applicationCreate", CONTEXT, "()V");
        annotationFactories.put("Lcom/huawei/agconnect/apms/instrument/Trace;", new TraceAnnotationProcessor.Factory());
    }

    /**
     * Method keys compare by name and descriptor, so hooking the same method twice keeps only the
     * last pair.
     */
    private static void hook(Map<Method, LifecycleMethod> methods, String name, String desc, String hook,
                             String enterDesc, String exitDesc) {
        methods.put(new Method(name, desc),
            new LifecycleMethod(new Method(hook + "Begin", enterDesc), new Method(hook + "End", exitDesc)));
    }

    public Map<Method, LifecycleMethod> getActivityMethods() {
        return activityMethods;
    }

    public Map<Method, LifecycleMethod> getFragmentMethods() {
        return fragmentMethods;
    }

    public Map<Method, LifecycleMethod> getApplicationMethods() {
        return applicationMethods;
    }

    public Map<String, AnnotatedMethodFactory> getAnnotationFactories() {
        return annotationFactories;
    }
}
