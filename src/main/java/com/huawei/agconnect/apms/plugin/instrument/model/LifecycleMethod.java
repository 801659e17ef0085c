package com.huawei.agconnect.apms.plugin.instrument.model;

import org.objectweb.asm.commons.Method;

/** The agent's hooks for one lifecycle method: the one called on entry and the one on each exit. */
public class LifecycleMethod {
    private final Method onEnterMethod;
    private final Method onExitMethod;

    public LifecycleMethod(Method onEnterMethod, Method onExitMethod) {
        this.onEnterMethod = onEnterMethod;
        this.onExitMethod = onExitMethod;
    }

    public Method getOnEnterMethod() {
        return onEnterMethod;
    }

    public Method getOnExitMethod() {
        return onExitMethod;
    }
}
