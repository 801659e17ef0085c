package com.huawei.agconnect.apms.plugin.instrument.model;

import java.util.HashMap;
import java.util.Map;

/** The element values of one method annotation, by element name. */
public class AnnotationInfo {
    public final Map<String, Object> values = new HashMap<>();
}
