/*
 * Immutable value with an optional icon and a required description and id.
 */
package app.tail

data class TailOf711(
        val icon: String? = null,
        val description: String,
        val id: String,
)
