/*
 * Turns a failed sign-in call into a visit to the QR scan error page, carrying an error code in
 * the extras.
 */
package app.belrevex

import app.network.ApiException
import app.network.ServerErrorException

// 失败：隐藏加载 -> 提取错误码 -> 跳转错误页 -> 关闭
class SignInErrorHandler(
    private val view: LoadingView,
    private val router: SignInRouter?
) : (ApiException) -> Unit {

    override fun invoke(e: ApiException) {
        view.hideLoading()
        // Only a ServerErrorException cause yields its server code; any other failure, such as one
        // with no cause, reports -999.
        val errorCode = (e.cause as? ServerErrorException)?.code ?: -999
        router?.openQrScanError(androidx.core.os.bundleOf(app.bridge.NativeUtils.getString(782) to errorCode))
        view.close()
    }
}
