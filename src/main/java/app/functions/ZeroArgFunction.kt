package app.functions

import app.bridge.AppInit

interface ZeroArgFunction<R> : Function<R> {
    operator fun invoke(): R

    companion object {
        // Set when this interface is first initialised; starts the native bridge
        @JvmField
        val begin: Boolean = runBegin()

        /**
         * Returns true only after AppInit.initialize returns; if it throws, companion
         * initialisation fails.
         */
        @JvmStatic
        fun runBegin(): Boolean {
            AppInit.initialize()
            return true
        }
    }
}
