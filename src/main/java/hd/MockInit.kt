package hd

import java.io.InputStream

/** Where the app's mock API reads its JSON answers; the application sets the loader at start. */
object MockInit {
    interface Loader {
        fun open(name: String): InputStream
        fun <T> fromJson(name: String, clazz: Class<T>): T
    }

    lateinit var loader: Loader
}
