/*
 * Display contract for lucky draw results. It gives the lifecycle that requests bind to, shows an
 * integral, voucher or count result, and handles loading and failure.
 */
package app.luckydraw2

import app.network.ApiException
import androidx.lifecycle.LifecycleOwner
import com.zalvolia.health.app.luckydraw.result.WinningResultVoucherDialog

interface LuckyDrawView2 {
    /**
     * 获取生命周期持有者
     */
    val lifecycleOwner: LifecycleOwner?

    /**
     * 展示积分奖励
     */
    fun showIntegral(integral: Int)

    /**
     * 展示优惠券
     */
    fun showVoucher(voucher: WinningResultVoucherDialog.VoucherData)

    /**
     * 展示次数
     */
    fun showCount(count: Int)

    fun onLoading()
    fun unLoading()
    fun onFail(error: ApiException)
}
