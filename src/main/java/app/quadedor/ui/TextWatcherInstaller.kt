/*
 * Attaches a PointsInputWatcher for the presenter as a TextWatcherAdapter's after-text-changed
 * callback.
 */
package app.quadedor.ui

import watcher.TextWatcherAdapter

class TextWatcherInstaller(private val presenter: ConversionPresenter) : (TextWatcherAdapter) -> Unit {

    override fun invoke(tw: TextWatcherAdapter) {
        tw.setAfterTextChanged(PointsInputWatcher(presenter))
    }
}
