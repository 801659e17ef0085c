package app.profile3

/**
 * Receives the text of the profile input form when its commit button is pressed.
 */
interface ProfileInputPresenter {
    fun submitInput(input: String)
}
