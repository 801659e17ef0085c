/*
 * Wraps a list of phone-number strings as a value with data-class equality.
 */
package app.friend2

data class LocalContacts(val phones: List<String>)
