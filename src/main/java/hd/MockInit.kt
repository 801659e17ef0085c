package hd

import java.io.InputStream

/**
 * Where MockApiService reads its files (under assets/mock/...). MainApplication sets the loader
 * when it starts.
 */
object MockInit {

    lateinit var loader: Loader

    interface Loader {
        fun open(name: String): InputStream

        fun <T> fromJson(name: String, clazz: Class<T>): T
    }
}
