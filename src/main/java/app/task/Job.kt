/*
 * Base for named tasks: toString gives the name, and id starts at -1.
 */
package app.task

abstract class Job constructor(val name: String, val cacheable: Boolean) {
    var parent: JobOwner? = null
    var id: Long = -1
    override fun toString(): String {
        return name
    }

    abstract fun execute(): Long
}
