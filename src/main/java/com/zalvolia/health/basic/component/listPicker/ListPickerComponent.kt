/*
 * Shows a title above a scrollable list of strings with one entry preselected, and passes each
 * choice made in the list to the optional callback. The layout is inflated in init as a
 * non-attached child added through setContentView. The list and title are filled in
 * onParentAttached, which BaseComponent calls only on the first window attachment.
 */
package com.zalvolia.health.basic.component.listPicker

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvolia.health.R
import com.zalvolia.health.basic.component.BaseComponent
import app.common.intent.IntentProvider
import decoration.DividerDecoration
import app.ui.listpicker.ListPickerAdapter
import app.ui2.Utils

@SuppressLint("ViewConstructor")
class ListPickerComponent constructor(
    context: Context,
    val title: String,
    val list: Array<String>,
    private val selectedIndex: Int,
    var callback: ((name: String, index: Int) -> Unit)?

): BaseComponent(context, null) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Created lazily on first use in onParentAttached. The lambda reads callback on every
     * selection, so a later reassignment still takes effect, and a null callback ignores
     * selections.
     */
    private val adapter: ListPickerAdapter by lazy {
        // define callback for adapter
        ListPickerAdapter(list) { name, index -> callback?.invoke(name, index) }.apply {
            // The qualified this is needed because the adapter's own selectedIndex would otherwise
            // shadow the component's constructor value.
            this.selectedIndex = this@ListPickerComponent.selectedIndex
        }
    }

    init {
        // inflate layout
        inflateLayout(com.hangseng.gbawellness.R.layout.view_list_picker)
    }

    override fun onParentAttached(component: IntentProvider, parent: IntentProvider?) {
        // init rv_list
        findViewById<RecyclerView>(R.id.rv_list).let { rvList ->
            with(rvList) {
                setLayoutManager(LinearLayoutManager(context))
                setAdapter(this@ListPickerComponent.adapter)
                // Draws 1dp dividers between rows.
                addItemDecoration(
                    DividerDecoration(
                        DividerDecoration.Builder(context)
                            .size(Utils.dpToPx(context, 1.0f))
                            .color(ContextCompat.getColor(context, com.hangseng.gbawellness.R.color.gray_bg))
                    )
                )
            }
        }

        findViewById<TextView>(R.id.tv_title).let{ tvTitle ->
            tvTitle.text = title
        }
    }

}
