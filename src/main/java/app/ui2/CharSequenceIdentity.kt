/*
 * Function object that casts its argument to CharSequence, throwing on null or non-text input.
 */
package app.ui2

object CharSequenceIdentity : (Any?) -> CharSequence {
    override fun invoke(p1: Any?) = p1 as CharSequence
}
