/*
 * Static helpers for reactive streams. One runs a callable that must return a Single and converts
 * anything it throws with Exceptions.wrap. Another sends an error to the current thread's uncaught
 * exception handler after printing it. It replaces a null error with a NullPointerException and
 * wraps errors outside five known types in WrappedException. The assembly hook returns its source
 * unchanged.
 */
package app.rx;

import app.bridge.NativeUtils;
import exceptions.BackpressureException;
import exceptions.ProtocolException;
import exceptions.WrappedException;
import helpers.Exceptions;
import streams.ApiCall;
import streams.Single;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class ReactiveUtils {
    public static Single callAndRequire(Callable<Single> callable) {
        try {
            Single single = callable.call();
            // A null result raises a NullPointerException with a message from NativeUtils, which
            // the catch below passes through Exceptions.wrap like any other failure.
            return Objects.requireNonNull(single, NativeUtils.get(5670));
        } catch (Throwable e) {
            throw Exceptions.wrap(e);
        }
    }

    public static void reportError(Throwable error) {
        if(error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            boolean isKnown = error instanceof ProtocolException ||
                    error instanceof IllegalStateException ||
                    error instanceof NullPointerException ||
                    error instanceof IllegalArgumentException ||
                    error instanceof BackpressureException;

            // Errors of any other kind are wrapped before reaching the handler.
            if(!isKnown) {
                error = new WrappedException(error);
            }
        }

        Throwable throwable = error;
        throwable.printStackTrace();

        Thread currentThread = Thread.currentThread();
        // The handler receives the possibly replaced or wrapped error, not the original argument.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, throwable);
    }

    public static <T> ApiCall<T> onAssembly(ApiCall<T> source) {
        return source;
    }
}
