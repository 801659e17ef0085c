/*
 * Builds a new EditablePreferences over the owner's context on each call; app initialization runs
 * when the class loads.
 */
package app.ui2

import app.bridge.AppInit

class StateFactory(val owner: LocaleManager) : () -> EditablePreferences {

    override fun invoke(): EditablePreferences {
        return EditablePreferences(owner.context)
    }

    companion object {
        init {
            AppInit.ensureInitialized()
        }
    }
}
