package com.huawei.agconnect.crash.symbol.lib.log;

/**
 * The symbol command's log: info goes to standard output, warnings and errors to standard error,
 * and debug lines are dropped.
 */
public final class AGCLogger {
    private AGCLogger() {
    }

    public static void debug(String message) {
    }

    public static void info(String message) {
        System.out.println("INFO: " + message);
    }

    public static void warn(String message) {
        System.err.println("WARN: " + message);
    }

    public static void error(String message) {
        System.err.println("ERROR: " + message);
    }
}
