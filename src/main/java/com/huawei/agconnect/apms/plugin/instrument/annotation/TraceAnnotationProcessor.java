/*
 * Injects APMSTrace start and stop calls around a method that carries a trace annotation, driven
 * by the attribute values in AnnotationInfo. The nested Factory builds one processor for each
 * annotated method from the AdviceAdapter that rewrites it. onMethodEnter decides whether to emit
 * a start and records that in isTraceAdded, and onMethodExit reads the flag so a stop is emitted
 * only when a start was. On a given instance, onMethodEnter must therefore run before
 * onMethodExit.
 */
package com.huawei.agconnect.apms.plugin.instrument.annotation;

import com.huawei.agconnect.apms.plugin.instrument.model.AnnotationInfo;
import com.huawei.agconnect.apms.plugin.sdk.APMSTrace;

import app.bridge.NativeUtils;

import org.objectweb.asm.commons.AdviceAdapter;

public class TraceAnnotationProcessor implements AnnotatedMethodAdapter {

    private static final String TRACE_ANNOTATION_ATTR_NAME = "name";

    private static final String TRACE_ANNOTATION_ATTR_ENABLED = "enabled";

    private APMSTrace apmsTrace;

    private AnnotationInfo annotationInfo;

    /**
     * Set to true only in onMethodEnter, so exit code never emits a stop that has no matching
     * start.
     */
    private boolean isTraceAdded;

    private TraceAnnotationProcessor(final AdviceAdapter adviceAdapter, final AnnotationInfo annotationInfo) {
        apmsTrace = new APMSTrace(adviceAdapter);

        this.annotationInfo = annotationInfo;

        isTraceAdded = false;
    }

    @Override
    public void onMethodEnter() {
        Object enabledObj = annotationInfo.values.get(NativeUtils.text(3464));
        // tracing stays on unless the attribute is explicitly false
        boolean enable = enabledObj instanceof Boolean ? (boolean) enabledObj : true;
        if (enable) {
            // The name attribute is required whenever tracing is on, because toString is called on
            // it with no null check.
            apmsTrace.start(annotationInfo.values.get(TRACE_ANNOTATION_ATTR_NAME).toString());
            isTraceAdded = true;
        }
    }

    @Override
    public void onMethodExit() {
        if (isTraceAdded) {
            apmsTrace.stop();
        }
    }

    public static class Factory implements AnnotatedMethodFactory {

        @Override
        public AnnotatedMethodAdapter createAnnotatedMethodInstrumentation(
            AdviceAdapter adviceAdapter, AnnotationInfo annotationInfo) {
            return new TraceAnnotationProcessor(adviceAdapter, annotationInfo);
        }
    }
}
