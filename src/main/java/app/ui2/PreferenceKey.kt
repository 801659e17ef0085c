package app.ui2

import android.content.SharedPreferences

/** A value kept in a preferences file, read through PreferenceHolder.get. */
interface StoredValue<T> {
    fun read(preferences: SharedPreferences): T?
}

/** A string kept under name. */
class PreferenceKey(val name: String) : StoredValue<String> {
    override fun read(preferences: SharedPreferences): String? = preferences.getString(name, null)
}
