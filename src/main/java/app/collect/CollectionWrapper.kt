/*
 * Keeps an iterable and calls a() on the given l_2 owner once, at construction, without storing
 * the owner.
 */
package app.collect

import xm.l_2

internal class CollectionWrapper(owner: l_2, val items: Iterable<Any?>) : CookieWriterBase {

    init {
        owner.a()
    }
}
