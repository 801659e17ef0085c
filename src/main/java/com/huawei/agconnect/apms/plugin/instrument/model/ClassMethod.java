/*
 * Value object that names a method by owning class, method name and JVM descriptor, parsed from
 * text of the form owner.name(desc). getClassMethod splits that text into the three fields. equals
 * and hashCode compare all three fields and tolerate nulls, so instances can serve as set members
 * or map keys. getMethod turns the value into an ASM Method for bytecode visitors, and toString
 * rebuilds the owner.name(desc) form.
 */
package com.huawei.agconnect.apms.plugin.instrument.model;

import app.activity.StringUtil;

import com.huawei.agconnect.apms.plugin.instrument.exception.InstrumentException;

import app.bridge.NativeUtils;

import org.objectweb.asm.commons.Method;

public class ClassMethod {

    private String className;

    private String methodName;

    private String methodDesc;

    public ClassMethod(final String className, final String methodName, final String methodDesc) {
        this.className = className;
        this.methodName = methodName;
        this.methodDesc = methodDesc;
    }

    /**
     * The split uses the last '(' and then the last '.' before it. For example, "a/b/C.run(I)V"
     * gives className "a/b/C", methodName "run" and methodDesc "(I)V".
     */
    public static ClassMethod getClassMethod(final String classMethod) {
        try {
            int firstBracket = classMethod.lastIndexOf('(');
            String methodDesc = "";
            // With no '(' the whole string is treated as owner.name, and the descriptor falls back
            // to a fixed value from NativeUtils.text.
            if (firstBracket == -1) {
                firstBracket = classMethod.length();
                methodDesc = NativeUtils.text(3902);
            } else {
                methodDesc = classMethod.substring(firstBracket);
            }
            int lastDot = classMethod.substring(0, firstBracket).lastIndexOf('.');
            String className = classMethod.substring(0, lastDot);
            String methodName = classMethod.substring(lastDot + 1, firstBracket);
            return new ClassMethod(className, methodName, methodDesc);
        } catch (Exception e) {
            throw new InstrumentException(StringUtil.concat("[ClassMethod] an error occurred while parsing ", classMethod), e);
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ClassMethod other = (ClassMethod) obj;
        if (className == null) {
            if (other.className != null) {
                return false;
            }
        } else if (!className.equals(other.className)) {
            return false;
        }
        if (methodDesc == null) {
            if (other.methodDesc != null) {
                return false;
            }
        } else if (!methodDesc.equals(other.methodDesc)) {
            return false;
        }
        if (methodName == null) {
            if (other.methodName != null) {
                return false;
            }
        } else if (!methodName.equals(other.methodName)) {
            return false;
        }
        return true;
    }

    public String getClassName() {
        return className;
    }

    public Method getMethod() {
        return new Method(methodName, methodDesc);
    }

    public String getMethodDesc() {
        return methodDesc;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * Combines the same three fields that equals compares, in the same order, so equal instances
     * always get equal hash codes.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((className == null) ? 0 : className.hashCode());
        result = prime * result + ((methodDesc == null) ? 0 : methodDesc.hashCode());
        result = prime * result + ((methodName == null) ? 0 : methodName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return className + "." + methodName + methodDesc;
    }
}
