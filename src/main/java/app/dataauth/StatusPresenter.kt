/*
 * Holds the view and repository shared by the three status-request handler classes.
 */
package app.dataauth

class StatusPresenter(
    val view: StatusView,
    val repository: BaseRespRepository
)
