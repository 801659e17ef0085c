package com.huawei.agconnect.crash.symbol.lib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a SymbolCLIArgs field that takes the value after its flag. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CliOption {
    String flag();

    String description();
}
