package app.activity

/**
 * Work handed to a ViewRunnable so that it runs when the runnable does.
 */
fun interface DeferredTask {
    fun run()

    companion object {
        fun execute(task: DeferredTask) = task.run()
    }
}
