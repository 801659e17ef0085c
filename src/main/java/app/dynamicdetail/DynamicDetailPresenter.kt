/*
 * Drives the dynamic detail screen: it loads one detail, prepares its items, pushes header, list
 * and label to the view, and posts button actions. Both requests go through ApiCallbackBuilder,
 * whose block shows the loading state and returns the ApiCall. Each request pairs success and fail
 * handlers with a finally handler that hides loading again. Only detailId, the view and the model
 * are held; nothing is cached between calls.
 */
package app.dynamicdetail

import android.annotation.SuppressLint
import android.text.TextUtils
import app.common.api.ApiCallbackBuilder
import app.ui2.HtmlFormatter
import app.bridge.Y
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.DynamicDetailButton
import com.zalvolia.retrofit_data.entity.resposne.DynamicDetailResp

@SuppressLint("CheckResult")
class DynamicDetailPresenter(
        val detailId: Int,
        val view: DynamicDetailView,
        val model: DynamicDetailApi
) {


    /**
     * Loads the detail for detailId and renders it. With data, the list is one Header built from
     * image link, second title and description, followed by every dynamicVo item in order, so
     * three items give four rows. Without data, the header is cleared and the subtitle set to
     * null.
     */
    @SuppressLint("CheckResult")
    fun loadDetail() {
        ApiCallbackBuilder<DynamicDetailResp>(false) {
            view.showLoading()
            return@ApiCallbackBuilder model.fetchDetail(detailId).map { resp ->
                // Each item's HTML content becomes its lazily formatted description (items with
                // empty content keep theirs unset), and every button gets the detail id as its log
                // id. The response is changed in place and passed on.
                resp.data?.dynamicVo?.forEach { info ->
                    val content = info.content
                    if (!TextUtils.isEmpty(content)) {
                        HtmlFormatter.format(content)
                        info.descSpan = HtmlFormatter.lazyHtml(content, null, false).apply { trimmed = true }
                        info.descString = content
                    }
                    // The log id falls back to 0 when the data has no id.
                    info.buttons.forEach { it.logId = resp.data?.id ?: 0 }
                }
                resp
            }
        }.also {
            it.setOnSuccess { resp ->
                resp.data?.let {
                    view.updateHeader(
                            detailId,
                            it.firstTitle ?: Y.a(6388),
                            it.bannerTitle ?: Y.a(6388),
                            it.bannerDescription ?: Y.a(6388)
                    )
                    // The Header goes first, so it always takes list position 0.
                    val headers = mutableListOf<Any>(Header(it.imagineLink, it.secondTitle,it.description))
                    headers.addAll(it.dynamicVo)
                    view.showList(headers)
                    view.showLabel(it.label)
                } ?: run {
                    view.updateHeader(detailId, "", "", "")
                    view.showSubtitle(null)
                }
            }
            it.setOnFail {
                // A failed fetch clears the header before the error is shown.
                view.updateHeader(detailId, "", "", "")
                view.showError(it)
            }
            it.setOnFinally { view.hideLoading() }
        }.subscribe()
    }

    /**
     * Posts the button's action for this detail, using a fixed Y.a(6405) title and the button text
     * "6". The button's redirect link reaches the view only after the call succeeds; on failure no
     * redirect happens.
     */
    @SuppressLint("CheckResult")
    fun onButtonClick(button: DynamicDetailButton) {
        ApiCallbackBuilder<BaseResp>(false) {
            view.showLoading()
            return@ApiCallbackBuilder model.submitButtonAction(detailId, Y.a(6405), "6", button.redirectLink)
        }.also {
            it.setOnSuccess {
                view.onButtonRedirect(button.redirectLink)
            }
            it.setOnFail {
                view.showError(it)
            }
            it.setOnFinally { view.hideLoading() }
        }.subscribe()
    }
}
