/*
 * Marks a seven-parameter function type returning R, with no invoke declared.
 */
package app.functions

interface SevenArgFunction<P1, P2, P3, P4, P5, P6, P7, R> : Function<R>
