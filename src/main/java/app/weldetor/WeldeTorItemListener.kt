/*
 * Activity-result listener for WeldeTor list items that adds an abstract click callback receiving
 * the view, the position and the LuckyCountItem.
 */
package app.weldetor

import android.content.Intent
import android.view.View

abstract class WeldeTorItemListener(onResult: (resultCode: Int, data: Intent?) -> Unit) : ActivityResultListener(onResult) {
    abstract fun onItemClick(view: View, position: Int, item: LuckyCountItem)
}
