/*
 * Holds the descriptor of the Instrumented annotation and a static prefix test that classifies
 * annotation descriptors against a string returned by NativeUtils.text.
 */
package com.huawei.agconnect.apms.plugin.instrument.annotation;

import app.bridge.NativeUtils;

public class Annotations {

    public static final String INSTRUMENTED = "Lcom/huawei/agconnect/apms/instrument/Instrumented;";

    private static final String INSTRUMENT_PACKAGE = "Lcom/huawei/agconnect/apms/instrument/";

    private Annotations() {
    }

    /**
     * Calls startsWith directly on the argument, so a null annotation throws NullPointerException.
     */
    public static boolean isAPMSAnnotation(final String annotation) {
        return annotation.startsWith(NativeUtils.text(2471));
    }

}
