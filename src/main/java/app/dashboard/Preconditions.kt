package app.dashboard

import android.os.Looper
import errors.PreconditionException
import app.bridge.Y

/**
 * Simple static methods to be called at the start of your own methods to verify
 * correct arguments and state.
 */
class Preconditions(i: Int) {
    /**
     * Each check returns normally on success and throws PreconditionException on failure; none
     * returns the checked value.
     */
    companion object {
        /**
         * Ensures the truth of an expression involving one or more parameters to the
         * calling method.
         *
         * @param expression a boolean expression
         * @throws PreconditionException if `expression` is false
         */
        @JvmStatic
        fun assertTrue(expression: Boolean) {
            if (!expression) {
                throw PreconditionException("Must be true")
            }
        }

        /**
         * Ensures that an expression involving one or more parameters to the
         * calling method is false.
         *
         * @param expression a boolean expression
         * @throws PreconditionException if `expression` is true
         */
        @JvmStatic
        fun assertFalse(expression: Boolean) {
            if (expression) {
                throw PreconditionException(Y.a(4560))
            }
        }

        /**
         * Ensures the truth of an expression involving one or more parameters to the
         * calling method.
         *
         * @param expression a boolean expression
         * @param errorMessage the exception message to use if the check fails
         * @throws PreconditionException if `expression` is false
         */
        @JvmStatic
        fun checkTrue(expression: Boolean, errorMessage: String) {
            if (!expression) {
                throw PreconditionException(errorMessage)
            }
        }

        /**
         * Ensures that a string passed as a parameter to the calling method is not empty.
         *
         * @param string the string to check for non-emptiness
         * @throws PreconditionException if `string` is null or empty
         */
        @JvmStatic
        fun checkNotEmpty(string: String?) {
            // Null and empty fail alike, but a string of only spaces has a nonzero length and
            // passes.
            if (string == null || string.isEmpty()) {
                throw PreconditionException("String must not be empty")
            }
        }

        /**
         * Ensures that a string passed as a parameter to the calling method is not empty.
         *
         * @param string the string to check for non-emptiness
         * @param errorMessage the exception message to use if the check fails
         * @throws PreconditionException if `string` is null or empty
         */
        @JvmStatic
        fun checkNotEmptyWithMessage(string: String?, errorMessage: String) {
            // Same rule as checkNotEmpty; only the exception message differs, taken from the
            // caller.
            if (string == null || string.isEmpty()) {
                throw PreconditionException(errorMessage)
            }
        }

        /**
         * Ensures that an object reference passed as a parameter to the calling method
         * is not null.
         *
         * @param object an object reference
         * @throws PreconditionException if `object` is null
         */
        @JvmStatic
        fun checkNotNull(`object`: Any?) {
            // Only null fails; an empty string or empty collection passes.
            if (`object` == null) {
                throw PreconditionException("Object must not be null")
            }
        }

        /**
         * True only on the main thread; a thread with no Looper gets null from myLooper and so
         * reports false.
         */
        @JvmStatic
        fun isMainThread(): Boolean {
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }
}
