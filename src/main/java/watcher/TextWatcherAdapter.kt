/*
 * Lets callers react to text edits with lambdas: one slot each before and during a change, and a
 * growing list of blocks after it.
 */
package watcher

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher whose three calls go to the blocks set on it. Each block added for
 * afterTextChanged runs, in the order added, after every change.
 */
class TextWatcherAdapter : TextWatcher {

    var beforeTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    var onTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    private val afterListeners = mutableListOf<(Editable?) -> Unit>()

    /**
     * Replaces any earlier onTextChanged block, whether it was set here or through the property,
     * and drops the position arguments.
     */
    fun onTextChanged(block: (CharSequence?) -> Unit) {
        onTextChanged = { s, _, _, _ -> block(s) }
    }

    /**
     * Blocks are never removed, so adding the same block twice runs it twice per change.
     */
    fun afterTextChanged(block: (Editable?) -> Unit) {
        afterListeners.add(block)
    }

    /**
     * All four of these names append to the same list rather than replacing what it holds.
     */
    fun setAfterTextChanged(block: (Editable?) -> Unit) = afterTextChanged(block)
    fun add(block: (Editable?) -> Unit) = afterTextChanged(block)
    fun addListener(block: (Editable?) -> Unit) = afterTextChanged(block)
    fun addWatcher(block: (Editable?) -> Unit) = afterTextChanged(block)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeTextChanged?.invoke(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChanged?.invoke(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        afterListeners.forEach { it(s) }
    }
}
