/*
 * Plain holder for a video card; its views are looked up at bind time.
 */
package app.privevel

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VideoCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

}
