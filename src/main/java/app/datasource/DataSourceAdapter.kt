/*
 * Lists the app's data sources, each row with an icon and a name. A row is marked as current when
 * its type matches the type read from the settings store. Each row's clicks go to a
 * MultiClickListener built from the item, this adapter and the row view.
 */
package app.datasource

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import click.bindClick
import app.melrilix.MelriLixSettings
import app.melrilix.MelriLixTypeQuery
import app.lanlefen.MelriLixAppInfo
import app.ui.adapter.BaseListAdapter
import com.zalvolia.health.R
import com.zalvolia.health.R.id

class DataSourceAdapter(var onItemSelected: ((MelriLixAppInfo) -> Unit)? = null) :
    BaseListAdapter<MelriLixAppInfo>(null) {

    /**
     * Built on first use from the application context, so the settings are first read while a row
     * is being bound.
     */
    private val dataSourceStore by lazy {
        MelriLixSettings(context.applicationContext)
    }

    override fun bindItem(itemView: View, position: Int) {
        val item = getItems()[position]
        itemView.findViewById<ImageView>(R.id.img_icon).setImageResource(item.icon)
        itemView.findViewById<TextView>(id.txt_name).text = item.name
        // Marks the source that is currently selected
        itemView.findViewById<TextView>(id.txt_current).text =
            if (dataSourceStore.store.read(MelriLixTypeQuery) == item.melriLixType) {
                itemView.context.getString(com.hangseng.gbawellness.R.string.isCurrentDataSource)
            } else {
                // Null clears the label, so a recycled row that once showed the current marker no
                // longer shows it.
                null
            }
        itemView.bindClick(MultiClickListener(item, this, itemView))
    }

    override fun createItemView(parent: ViewGroup, viewType: Int): View {
        val view = LayoutInflater.from(context)
            .inflate(com.hangseng.gbawellness.R.layout.item_data_source, parent, false)
        return view
    }

}
