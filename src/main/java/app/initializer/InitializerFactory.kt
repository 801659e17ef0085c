package app.initializer

import b1.d0_2
import b1.g0_2
import app.initializer.a_2

class InitializerFactory(vararg val initializers: Initializer<*>) : g0_2.b_2 {

    override fun <T : d0_2> b(modelClass: Class<T>, extras: a_2): T {
        var vm: d0_2? = null
        // Every initializer is checked with no early exit, so if two share a type the last one
        // wins.
        for (initializer in initializers) {
            if (initializer.type == modelClass) {
                vm = initializer.initializer(extras) as? d0_2
            }
        }
        // Throws when no initializer matches the class.
        return vm as? T ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
