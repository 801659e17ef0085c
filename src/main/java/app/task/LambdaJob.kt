/*
 * Job whose execute runs the stored action, discards its result, and returns -1.
 */
package app.task

class LambdaJob(
    val action: () -> Any?,
    label: String,
    flag: Boolean,
    name: String,
    cacheable: Boolean
) :
    Job(name, cacheable) {
    override fun execute(): Long {
        action()
        return -1
    }
}
