/*
 * Bundles three executors so callers choose disk, network or main-thread work by property. The
 * no-argument constructor builds the defaults, while the primary one accepts any executors.
 */
package com.melnotix.core.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Executor pools for disk I/O, network I/O and the main thread.
 */
open class AppExecutors(
    val diskIO: Executor,
    val networkIO: Executor,
    val mainThread: Executor,
) {
    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        /**
         * Posts to the main looper's queue, so the command runs later on the main thread even when
         * execute is called from it.
         */
        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }

    /**
     * Disk tasks run one at a time in submission order, and network tasks run up to three at once.
     */
    constructor() : this(
        Executors.newSingleThreadExecutor(),
        Executors.newFixedThreadPool(3),
        MainThreadExecutor()
    )
}
