package app.listeners

import app.ui2.EditablePreferences

/**
 * Creates a fresh [EditablePreferences] for the application held by [SessionManager]
 * on each invocation.
 */
object CacheFactory : () -> EditablePreferences {
    /**
     * Each call builds a new instance; nothing is cached here.
     */
    override fun invoke(): EditablePreferences = EditablePreferences(SessionManager.instance.application)
}
