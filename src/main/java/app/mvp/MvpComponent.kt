/*
 * Holds a view, a model and an optional routing object, and exposes each under several alias
 * getters that all return the same stored value; routing defaults to null.
 */
package app.mvp

class MvpComponent<out View, out Model, out Routing>(
    val view: View,
    val model: Model,
    val routing: Routing? = null
) {
    val ui: View get() = view
    val mvpView: View get() = view
    val source: Model get() = model
    val interactor: Model get() = model
    val api: Model get() = model
    val service: Model get() = model
    val presenter: Model get() = model
    val router: Routing? get() = routing
    val navigator: Routing? get() = routing
}
