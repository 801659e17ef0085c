package app.input.model

/**
 * What the form does with the text when its submit view is clicked (InputFieldBinding2).
 */
interface FormModel {
    fun submit(text: String?)
}
