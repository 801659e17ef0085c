/*
 * Pairs a ViewModel class with the function that builds it from an a_2 value.
 */
package app.initializer

import androidx.lifecycle.ViewModel
import app.initializer.a_2

class Initializer<T : ViewModel>(
    val type: Class<T>,
    initializer: (a_2) -> T
) {
    val initializer: (a_2) -> T = initializer
}
