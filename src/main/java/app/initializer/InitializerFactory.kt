/*
 * Implements ViewModelProvider.Factory by finding the Initializer whose type equals the requested
 * class and running its builder with the given extras.
 */
package app.initializer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.initializer.a_2

class InitializerFactory(vararg val initializers: Initializer<*>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> b(modelClass: Class<T>, extras: a_2): T {
        var vm: ViewModel? = null
        // Every entry is checked with no early exit, so if several share a class the last one
        // wins; with no match vm stays null and the call throws.
        for (initializer in initializers) {
            if (initializer.type == modelClass) {
                vm = initializer.initializer(extras) as? ViewModel
            }
        }
        return vm as? T ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
