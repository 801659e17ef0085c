// Stand-in for the APMS agent's method annotation (the agent SDK is not here), as an app that
// traces a method names it; InstrumentationConfig instruments the methods that carry it.
package com.huawei.agconnect.apms.instrument;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface Trace {
    String name();
}
