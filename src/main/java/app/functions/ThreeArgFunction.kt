/*
 * A typed three-argument callable that takes p1 to p3 and returns R.
 */
package app.functions

interface ThreeArgFunction<P1, P2, P3, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
