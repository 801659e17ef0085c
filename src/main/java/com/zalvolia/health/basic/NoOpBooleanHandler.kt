/*
 * A Boolean handler that ignores its argument and does nothing.
 */
package com.zalvolia.health.basic

val Handler = { _: Boolean -> }
