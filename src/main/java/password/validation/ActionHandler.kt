package password.validation

/** What the password form's submit button calls with the two entered passwords. */
interface ActionHandler {
    fun submit(firstInput: String, secondInput: String)
}
