/*
 * Today's step figures; only steps can be changed after construction.
 */
package app.steps

data class TodayStepsInfo(var steps: Int, val finalSteps: Int, val integral: Int, val receiveStatus: String, val isReceived: Boolean)
