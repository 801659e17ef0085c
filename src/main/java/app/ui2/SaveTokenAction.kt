/*
 * Stores a token in EditablePreferences by running PutTokenEditor through edit2, then applying.
 */
package app.ui2

class SaveTokenAction(private val token: String) : (EditablePreferences) -> Unit{
    override fun invoke(preferences: EditablePreferences) {
        preferences.edit2(PutTokenEditor(token))
        preferences.apply()
    }
}
