package app.common.api

/** The points pop-ups name the app's state holder DataBus. */
typealias DataBus = StateHolder
