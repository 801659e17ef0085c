/*
 * A function object that reads the saved language from SharedPreferences. AppInit.initialize runs
 * once, when the object is first accessed.
 */
package app.ui2

import android.content.SharedPreferences
import app.bridge.AppInit

object LanguageReader : (SharedPreferences) -> String? {
        init {
            AppInit.initialize()
        }

        override fun invoke(p1: SharedPreferences): String? {
            // The key is built one character at a time, each from an XOR with an earlier
            // character, and then interned.
            val keyChars = CharArray(12)
            keyChars[5] = (0xffff9acf.toInt() xor 0xffff9aae.toInt()).toChar()
            keyChars[8] = (keyChars[5].code xor 0x14).toChar()
            keyChars[4] = (keyChars[8].code xor 0x19).toChar()
            keyChars[10] = (keyChars[4].code xor 0xb).toChar()
            keyChars[11] = (keyChars[8].code xor 0x10).toChar()
            keyChars[0] = (keyChars[5].code xor 0).toChar()
            keyChars[2] = (keyChars[5].code xor 0x11).toChar()
            keyChars[6] = (keyChars[5].code xor 0xf).toChar()
            keyChars[1] = (keyChars[6].code xor 0x1e).toChar()
            keyChars[7] = (keyChars[11].code xor 2).toChar()
            keyChars[9] = (keyChars[5].code xor 0).toChar()
            keyChars[3] = (keyChars[1].code xor 0x5d).toChar()
            // A missing key returns "" rather than null, and LocaleManager treats both as unset.
            return p1.getString(String(keyChars).intern(), "")
        }
    }
