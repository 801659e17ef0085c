package app.ui2

import app.bridge.AppInit

class StateFactory(val owner: LocaleManager) : () -> PreferenceStore {

    override fun invoke(): PreferenceStore {
        return PreferenceStore(owner.context)
    }

    companion object {
        /**
         * Runs once when the class initializes, so setup precedes any store creation.
         */
        init {
            AppInit.ensureInitialized()
        }
    }
}
