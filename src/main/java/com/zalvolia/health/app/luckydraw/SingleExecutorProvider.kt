/*
 * Each call returns a new single-thread executor, which the caller must shut down.
 */
package com.zalvolia.health.app.luckydraw

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object SingleExecutorProvider : () -> ExecutorService {

    override fun invoke(): ExecutorService {
        return Executors.newSingleThreadExecutor()
    }
}
