/*
 * Builds and updates the footer that shows a loading, error or end-of-list message under a list.
 * createView inflates a horizontal or default layout, depending on the orientation set earlier
 * through setStyle, fills in the three texts and keeps the root view. setStatus records a Status2
 * and calls refresh, which shows at most one of the three children and passes the visible TextView
 * to a callback. A callback given before any view exists is held and used by a later refresh that
 * has no callback of its own.
 */
package app.loadmore

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge.NativeUtils
import app.loadmore.LoadMoreDisplay.Status2
import com.zalvolia.health.R
import com.hangseng.gbawellness.R as AppR

/**
 * 默认加载更多
 */
class DefaultLoadMoreDisplay(
     val loadingText: String =NativeUtils.getString(3353),
     val errorText: String = NativeUtils.getString(3353),
     val endText: String =NativeUtils.getString(3353)
) : LoadMoreDisplay {

    /**
     * Set only by createView, and only the latest created view is kept; until then refresh cannot
     * touch any view and only stores the callback.
     */
    private var rootView: View? = null

    /**
     * Saved by refresh while no view existed, used by notifyListener when a later refresh passes
     * null, then cleared.
     */
    private var pendingListener: ((TextView) -> Unit)? = null

    /**
     * Holds a RecyclerView orientation; only HORIZONTAL selects the horizontal layout. It is read
     * only in createView, so it must be set before the view is created.
     */
    private var style: Int = RecyclerView.VERTICAL

    /**
     * Starts as GONE, so a view refreshed before any setStatus shows nothing.
     */
    private var status: Status2 = Status2.GONE

    override fun createView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(
            if (style == RecyclerView.HORIZONTAL) {
                AppR.layout.view_load_more_horizontal
            } else {
                AppR.layout.view_load_more_default
            }, parent, false
        )
        // An empty text keeps whatever the layout itself gives that TextView.
        if (!TextUtils.isEmpty(loadingText)) {
            view.findViewById<TextView>(R.id.tv_loading).text = loadingText
        }
        if (!TextUtils.isEmpty(errorText)) {
            view.findViewById<TextView>(R.id.tv_error).text = errorText
        }
        if (!TextUtils.isEmpty(endText)) {
            view.findViewById<TextView>(R.id.tv_end).text = endText
        }
        rootView = view
        return view
    }

    override fun refresh(l: ((TextView) -> Unit)?) {
        val v = rootView
        if (v != null) {
            // Each branch sets all three children, so the result does not depend on the previous
            // state. INVISIBLE keeps the footer's size. GONE calls no callback.
            when (status) {
                Status2.GONE -> {
                    v.findViewById<LinearLayout>(R.id.loadingView).visibility = View.INVISIBLE
                    v.findViewById<TextView>(R.id.tv_error).visibility = View.INVISIBLE
                    v.findViewById<TextView>(R.id.tv_end).visibility = View.INVISIBLE
                }
                Status2.LOADING -> {
                    v.findViewById<LinearLayout>(R.id.loadingView).visibility = View.VISIBLE
                    v.findViewById<TextView>(R.id.tv_error).visibility = View.INVISIBLE
                    v.findViewById<TextView>(R.id.tv_end).visibility = View.INVISIBLE
                    notifyListener(v.findViewById(R.id.tv_loading), l)
                }
                Status2.ERROR -> {
                    v.findViewById<LinearLayout>(R.id.loadingView).visibility = View.INVISIBLE
                    v.findViewById<TextView>(R.id.tv_error).visibility = View.VISIBLE
                    v.findViewById<TextView>(R.id.tv_end).visibility = View.INVISIBLE
                    notifyListener(v.findViewById(R.id.tv_error), l)
                }
                Status2.END -> {
                    v.findViewById<LinearLayout>(R.id.loadingView).visibility = View.INVISIBLE
                    v.findViewById<TextView>(R.id.tv_error).visibility = View.INVISIBLE
                    v.findViewById<TextView>(R.id.tv_end).visibility = View.VISIBLE
                    notifyListener(v.findViewById(R.id.tv_end), l)
                }
            }
            // The held callback is dropped after any refresh that has a view, even when it was not
            // called, as in the GONE case.
            pendingListener = null
        } else {
            pendingListener = l
        }
    }

    /**
     * An explicit callback wins over the held one; with neither, nothing is called.
     */
    private fun notifyListener(view: TextView, l: ((TextView) -> Unit)?) {
        if (l != null) {
            l.invoke(view)
        } else {
            pendingListener?.invoke(view)
        }
    }

    override fun setStyle(style: Int) {
        this.style = style
    }

    override fun setStatus(status: Status2, l: ((TextView) -> Unit)?) {
        this.status = status
        refresh(l)
    }
}
