/*
 * Callbacks the message-center presenter drives: loading, list data, end of paging, errors and
 * refreshing a row marked read.
 */
package app.msg

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.MessageCenterInfo

interface MessageCenterView {
    fun showLoading()
    fun dismissLoading()
    fun setListInfo(info: MutableList<MessageCenterInfo>?)
    fun onPageLoaded()
    fun showNoMoreData()
    fun showErrorMsg(error: ApiException)
    fun onItemMarked(position: Int)
}
