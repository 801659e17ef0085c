/*
 * Marks a six-parameter function type returning R, with no invoke declared.
 */
package app.functions

interface SixArgFunction<P1, P2, P3, P4, P5, P6, R> : Function<R>
