/*
 * Creates a new ArgbEvaluator on each call and returns it typed as Any.
 */
package app.ui

import android.animation.ArgbEvaluator

object ArgbEvaluatorFactory : () -> Any {
    override fun invoke(): Any {
        return ArgbEvaluator()
    }
}
