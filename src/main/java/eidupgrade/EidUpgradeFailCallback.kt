package eidupgrade

import android.text.TextUtils
import app.network.ApiException
import app.network.ServerErrorException
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import kotlin.math.ceil

/**
 * 109008: too many wrong keys, the message carries the seconds left (shown as whole minutes,
 * rounded up); 109003: the key is not valid; anything else shows the API error.
 */
class EidUpgradeFailCallback(private val presenter: EidUpgradePresenter) : (ApiException) -> Unit {
    override fun invoke(e: ApiException) {
        presenter.view.hideLoading()
        val cause = e.cause as? ServerErrorException
        when (cause?.code) {
            109008 -> {
                val seconds = (cause.data as? BaseResp)?.message
                    ?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }
                if (seconds != null) {
                    presenter.view.showErrorThrice(ceil(seconds.toLong() / 60F).toInt())
                } else {
                    presenter.view.showErrorTips(e)
                }
            }
            109003 -> presenter.view.showInvalidError()
            else -> presenter.view.showErrorTips(e)
        }
    }
}
