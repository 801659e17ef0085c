package input

/**
 * Receives the text of a one-field input form when its button is pressed.
 */
interface InputCallback {
    fun onSubmit(text: String?)
}
