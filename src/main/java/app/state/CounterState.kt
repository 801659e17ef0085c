/*
 * Exposes a count plus setters for visibility, title, selection and loading.
 */
package app.state

interface CounterState {
    val count: Int
    fun setVisible(visible: Boolean)
    fun setTitle(title: String)
    fun setSelected(selected: Boolean)
    fun setLoading(loading: Boolean)
}
