/*
 * Holds the view and API that every consent handler reaches through its presenter.
 */
package app.health.consent

class ConsentPresenter(val view: ConsentView, val model: ConsentApi)
