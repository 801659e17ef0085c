package app.ui2

/** The preferences file that KeyBox and the locale state write to. */
typealias PreferenceStore = EditablePreferences
