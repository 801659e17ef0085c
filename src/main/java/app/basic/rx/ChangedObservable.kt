/*
 * Marks itself changed before each notify, so every notifyObservers call reaches registered
 * observers.
 */
package app.basic.rx

import java.util.Observable

class ChangedObservable : Observable() {
    override fun notifyObservers(data: Any?) {
        setChanged()
        super.notifyObservers(data)
    }
}
