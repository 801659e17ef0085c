/*
 * A typed one-argument callable that takes p1 and returns R.
 */
package app.functions

interface OneArgFunction<P1, R> : Function<R> {
    operator fun invoke(p1: P1): R
}
