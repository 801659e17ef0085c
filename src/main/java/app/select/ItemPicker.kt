/*
 * Contract for a picker that fills a ShareBottomSheet from ShareTarget items; getLabels may return
 * null and setMultiSelect switches multiple selection.
 */
package app.select

import app.share2.ShareBottomSheet
import share.ShareTarget

interface ItemPicker {
    fun getLabels():Array<String>?
    fun bindItem(bottomSheet: ShareBottomSheet)
    fun bindItems(bottomSheet: ShareBottomSheet, items: List<ShareTarget>)
    fun setItems(items: ArrayList<ShareTarget>);
    fun setMultiSelect(multiSelect: Boolean)
}
