package app.koin

import c2.g_2
import app.actions.d_2

/**
 * Holds one started application; get fails until start has run.
 */
interface KoinHolder {

    fun start(application: d_2)

    fun get(): g_2
}
