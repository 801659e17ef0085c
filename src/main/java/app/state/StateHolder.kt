/*
 * Holds an MVP component whose first type parameter is CounterState and whose other two are Void?.
 */
package app.state

import app.mvp.MvpComponent

class StateHolder(val state: MvpComponent<CounterState, Void?, Void?>)
