package app.initializer

import b1.d0_2
import app.initializer.a_2

/**
 * Pairs a class with the function that builds it.
 */
class Initializer<T : d0_2>(
    val type: Class<T>,
    initializer: (a_2) -> T
) {
    val initializer: (a_2) -> T = initializer
}
