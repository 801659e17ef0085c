// Stand-in for Gradle's logger interface (the Gradle API is not served): only the calls of the
// APMS instrumentation.
package org.gradle.api.logging;

public interface Logger {
    void debug(String message);

    void info(String message);

    void warn(String message);
}
