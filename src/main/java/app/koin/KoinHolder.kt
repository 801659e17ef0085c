/*
 * Contract for holding one started Koin container and reading it back.
 */
package app.koin

import org.koin.core.Koin
import org.koin.core.KoinApplication

interface KoinHolder {

    fun start(application: KoinApplication)

    fun get(): Koin
}
