/*
 * A typed two-argument callable that takes p1 and p2 and returns R.
 */
package app.functions

interface TwoArgFunction<P1, P2, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
