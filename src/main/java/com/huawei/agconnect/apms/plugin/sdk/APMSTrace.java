/*
 * Emits calls to a static trace manager through an ASM AdviceAdapter, pushing the trace name as
 * the single String argument. start must come before stop on the same instance, because stop
 * pushes the name that start stored.
 */
package com.huawei.agconnect.apms.plugin.sdk;

import org.objectweb.asm.Type;
import org.objectweb.asm.commons.AdviceAdapter;
import org.objectweb.asm.commons.Method;

/**
 * Emits a custom trace into a method: the agent's TraceManager.startTrace(name) where start is
 * called, TraceManager.stopTrace(name) where stop is.
 */
public class APMSTrace {
    private static final Type TRACE_MANAGER_TYPE = Type.getObjectType("com/huawei/agconnect/apms/instrument/TraceManager");
    private static final Method START = new Method("startTrace", "(Ljava/lang/String;)V");
    private static final Method STOP = new Method("stopTrace", "(Ljava/lang/String;)V");

    private final AdviceAdapter adapter;
    private String name;

    public APMSTrace(AdviceAdapter adapter) {
        this.adapter = adapter;
    }

    public void start(String name) {
        // Kept so that stop emits the same name.
        this.name = name;
        adapter.push(name);
        // invokeStatic consumes the String already on the operand stack, so the push must come
        // first.
        adapter.invokeStatic(TRACE_MANAGER_TYPE, START);
    }

    public void stop() {
        adapter.push(name);
        adapter.invokeStatic(TRACE_MANAGER_TYPE, STOP);
    }
}
