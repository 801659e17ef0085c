package com.huawei.agconnect.apms.plugin.instrument.annotation;

/** Emits code into an annotated method on entry and before each exit. */
public interface AnnotatedMethodAdapter {
    void onMethodEnter();

    void onMethodExit();
}
