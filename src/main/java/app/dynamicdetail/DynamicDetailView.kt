/*
 * Callbacks that drive the detail screen: header and label text, loading state, list contents,
 * errors and retry, toasts, button dialogs, redirects and sharing. DynamicDetailPresenter calls
 * the header, loading, list, label, subtitle, error and redirect members, and the reload and retry
 * actions call refreshDetail, reloadList and showRetry.
 */
package app.dynamicdetail

import android.os.Bundle
import app.message.GBAMessage
import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.DynamicDetailButton

interface DynamicDetailView {
    fun updateHeader(id: Int, title1: String?, title2: String?, desc: String?)
    fun showLabel(label: String?)
    fun showLoading()
    fun hideLoading()
    fun reloadList()
    /**
     * Receives the Header first, then the detail items, so the rows mix types.
     */
    fun showList(list: MutableList<Any>?)
    fun showError(e: ApiException)
    fun showRetry()
    fun refreshDetail()
    fun showToast(message: String?)
    fun showCancelDialog(button: DynamicDetailButton, action: () -> Unit)
    fun showButtonDialog(button: DynamicDetailButton, action: () -> Unit)
    fun showButtonLoading(button: DynamicDetailButton, action: () -> Unit)
    fun onButtonRedirect(link: String?)
    fun showSubtitle(subtitle: String?)
    fun shareContent(type: GBAMessage.MessageType?, bundle: Bundle?)
}
