/*
 * A writable a_2 whose entries live in the inherited map a; each constructor fills that map, then
 * a reads entries and put adds them.
 */
package app.initializer

import app.initializer.a_2

class MutableExtras : a_2 {

    // Starts from the shared empty extras.
    constructor() {
        a.putAll(a_2.a_3.b.a)
    }

    constructor(initialExtras: a_2) {
        a.putAll(initialExtras.a)
    }

    /**
     * Returns null for an absent key; the cast relies on put having stored a T under that key.
     */
    override fun <T> a(key: a_2.b_2<T>): T? {
        return a[key] as T?
    }

    fun <T> put(key: a_2.b_2<T>, t: T) {
        a[key] = t
    }
}
