/*
 * Opens a private SharedPreferences file on construction and gives typed read access to it. The
 * constructor resolves the file by name with MODE_PRIVATE, so preferences is set before any read,
 * get or subclass init block runs. EditablePreferences relies on that to create its editor. read
 * applies a caller-supplied function to the file, and get hands the file to a StoredValue's own
 * read.
 */
package app.ui2

import android.content.Context
import android.content.SharedPreferences
import app.bridge.AppInit

/**
 * When the argument is omitted, the default name is built from a fixed character table and
 * interned on each construction.
 */
open class PreferenceHolder(context: Context,
                            name: String = run {
                                val chars = CharArray(0xe)
                                chars[8] = (0xe5c2 xor 0xe5b7).toChar()
                                chars[7] = (chars[8].code xor 0x14).toChar()
                                chars[6] = (chars[7].code xor 0x7).toChar()
                                chars[10] = (chars[6].code xor 0x12).toChar()
                                chars[12] = (chars[8].code xor 0x6).toChar()
                                chars[5] = (chars[12].code xor 0x16).toChar()
                                chars[11] = (chars[12].code xor 0x5e).toChar()
                                chars[0] = (chars[5].code xor 0x4).toChar()
                                chars[13] = (chars[7].code xor 0x11).toChar()
                                chars[1] = (chars[8].code xor 0x5).toChar()
                                chars[4] = (chars[0].code xor 0x5).toChar()
                                chars[9] = (chars[5].code xor 0x9).toChar()
                                chars[2] = (chars[5].code xor 0x15).toChar()
                                chars[3] = (chars[4].code xor 0x49).toChar()
                                String(chars).intern()
                            },
                            l: ((SharedPreferences) -> Any)? = null) {

    // The companion init calls AppInit.ensureInitialized once, when the class is first
    // initialised, before any instance is created.
    companion object {
        init {
            AppInit.ensureInitialized()
        }
    }

    lateinit var preferences: SharedPreferences

    init {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun <T> read(t: (SharedPreferences) -> T): T = t.invoke(preferences)

    fun <T> get(key: StoredValue<T>): T? = key.read(preferences)
}
