/*
 * Holds the per-class state that the bytecode visitors share, and forwards configuration lookups
 * to InstrumentationConfig. One context serves class after class: reset clears the name,
 * superclass, tags and modified flag, so it must run before each class is visited. During the
 * visit markModified records any change, and newClassData then packs the resulting bytes with that
 * flag.
 */
package com.huawei.agconnect.apms.plugin.instrument;

import com.huawei.agconnect.apms.plugin.instrument.annotation.AnnotatedMethodFactory;
import com.huawei.agconnect.apms.plugin.instrument.config.InstrumentationConfig;
import com.huawei.agconnect.apms.plugin.instrument.model.ClassData;
import com.huawei.agconnect.apms.plugin.instrument.model.ClassMethod;
import com.huawei.agconnect.apms.plugin.instrument.model.LifecycleMethod;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.commons.Method;

/**
 * What the visitors share about the class being instrumented (its names, its tags, whether it was
 * changed), and the configuration they read.
 */
public class InstrumentationContext {
    private final InstrumentationConfig config;
    /**
     * A list rather than a set: addTag keeps duplicates, while addUniqueTag checks before adding.
     */
    private final List<String> tags = new ArrayList<>();
    private String className;
    private String superClassName;
    private boolean classModified;

    public InstrumentationContext(InstrumentationConfig config) {
        this.config = config;
    }

    public void reset() {
        tags.clear();
        className = null;
        superClassName = null;
        classModified = false;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setSuperClassName(String superClassName) {
        this.superClassName = superClassName;
    }

    /** The class name with dots, e.g. "com.example.Main". */
    public String getFriendlyClassName() {
        // Throws NullPointerException if no class name has been set since reset.
        return className.replace('/', '.');
    }

    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }

    public void addTag(String tag) {
        tags.add(tag);
    }

    public void addUniqueTag(String tag) {
        if (!tags.contains(tag)) {
            tags.add(tag);
        }
    }

    public boolean isClassModified() {
        return classModified;
    }

    public void markModified() {
        classModified = true;
    }

    public ClassData newClassData(byte[] classBytes) {
        // The flag is read at this moment, so call this only after every visitor that may call
        // markModified has finished.
        return new ClassData(classBytes, classModified);
    }

    /** Constructors and static initialisers are never wrapped. */
    public boolean isSkippedMethod(String name, String desc) {
        // Only the name is tested. In the JVM the special names <init> and <clinit> are the only
        // method names that start with '<', so desc plays no part.
        return name.startsWith("<");
    }

    public AnnotatedMethodFactory getAnnotatedMethodFactory(String desc) {
        // Keyed by the annotation's type descriptor; an annotation with no registered factory
        // gives null.
        return config.getAnnotationFactories().get(desc);
    }

    public Map<Method, LifecycleMethod> getActivityMethods() {
        return config.getActivityMethods();
    }

    public Map<Method, LifecycleMethod> getFragmentMethods() {
        return config.getFragmentMethods();
    }

    public Map<Method, LifecycleMethod> getApplicationMethods() {
        return config.getApplicationMethods();
    }

    /** The configuration names no call to replace. */
    public Collection<ClassMethod> getCallVoidReplacements(String owner, String name, String desc) {
        // The arguments are ignored; every call returns the same empty, immutable list.
        return Collections.emptyList();
    }
}
