/*
 * A holder variant whose clear() does nothing, so the shared empty instance keeps its fields.
 */
package app.challenge

class EmptyActivityDetailHolder : ActivityDetailHolder() {
    override fun clear() {

    }
}
