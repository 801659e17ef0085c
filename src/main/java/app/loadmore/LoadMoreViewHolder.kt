/*
 * Plain holder for the footer view that LoadMoreWrapperAdapter creates.
 */
package app.loadmore

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view)
