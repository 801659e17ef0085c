/*
 * Describes a load-more footer: the display creates the view, takes an orientation and a Status2,
 * and is refreshed on bind. The optional TextView callback lets callers adjust whichever message
 * is currently visible.
 */
package app.loadmore

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * 加载更多显示
 */
interface LoadMoreDisplay {

    /**
     * 创建视图
     */
    fun createView(parent: ViewGroup): View

    /**
     * 刷新视图
     */
    fun refresh(l: ((TextView) -> Unit)?)

    /**
     * 设置布局方向
     */
    fun setStyle(style: Int)

    /**
     * 设置状态
     */
    fun setStatus(status: Status2, l: ((TextView) -> Unit)?)

    fun update(status: Status2, l: ((TextView) -> Unit)?) = setStatus(status, l)

    /**
     * 加载更多状态的枚举
     */
    enum class Status2 {
        /**不显示*/
        GONE,

        /**加载中...*/
        LOADING,

        /**加载失败*/
        ERROR,

        /**没有更多数据*/
        END
    }
}
