/*
 * Process-wide slot for the KoinHolder in use; null until something assigns one.
 */
package app.koin

object KoinHolders {

    var holder: KoinHolder? = null
}
