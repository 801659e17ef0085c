/*
 * Stand-in for the BuildConfig class that the Android Gradle build generates; the Maven build makes
 * none. Only the field the code reads: the production flavor, as the code's "PRO" comparisons imply.
 */
package com.zalvolia.health;

public final class BuildConfig {
    public static final String FLAVOR = "PRO";
}
