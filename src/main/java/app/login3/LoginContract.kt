package app.login3

/** What the set-password form calls with the password the user chose. */
interface LoginContract {
    fun submitForm(password: String)
}
