package com.huawei.agconnect.apms.plugin.instrument.annotation;

import com.huawei.agconnect.apms.plugin.instrument.model.AnnotationInfo;

import org.objectweb.asm.commons.AdviceAdapter;

/** Makes the adapter for one method that carries the annotation it is registered for. */
public interface AnnotatedMethodFactory {
    AnnotatedMethodAdapter createAnnotatedMethodInstrumentation(AdviceAdapter adviceAdapter, AnnotationInfo annotationInfo);
}
