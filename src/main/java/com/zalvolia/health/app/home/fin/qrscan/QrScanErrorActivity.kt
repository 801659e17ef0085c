/*
 * Shows the error screen after a QR scan fails. onCreate reads an integer result code from the
 * launching intent and picks a title and description pair. It also decides whether the bottom
 * button offers a rescan or a quit. Both show methods fill the same icon, title, description and
 * button views, so they only work after setContentView. Every click is handled by a
 * QrScanErrorClickListener built with this activity and a numeric argument.
 */
package com.zalvolia.health.app.home.fin.qrscan

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import app.common.api.IntentProxyFactory
import app.health.qrscan.QrScanErrorClickListener
import app.router.ActivityRouter
import click.ViewClickBinder
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R
import app.bridge.Y
import com.zalvolia.health.R as HealthR

class QrScanErrorActivity : BaseActivity() {

    val service: ActivityRouter by lazy {
        IntentProxyFactory.createForActivity(this, ActivityRouter::class.java)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    val fromIntent: Boolean by lazy {
        intent.getBooleanExtra(Y.a(2038), false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_sign_error)

        // The close icon's listener gets argument 0, while the bottom button gets 1 or 2 depending
        // on which show method runs.
        ViewClickBinder.bindClick(
            findViewById<ImageView>(HealthR.id.iv_close),
            QrScanErrorClickListener(this, 0)
        )

        // When the extra is missing, ret is DEFAULT_CODE (0). That matches no listed case, so it
        // falls to the else branch and shows the generic invalid-code text with rescan.
        val ret = intent.getIntExtra(Y.a(2869), DEFAULT_CODE)
        when (ret) {
            // 108001 and 108003 share one branch with the fin fit invalid-code strings and a
            // rescan button.
            108001,
            108003 -> {
                //Fin fit QR code is invalid
                showErrorWithRescan(
                    R.string.qr_code_invalid_fin_fit,
                    R.string.make_sure_your_qr_code_fin_fit
                )
            }
            // 108002 uses the fin fit duplicate-scan strings and ends in quit, not rescan.
            108002 -> {
                showErrorWithQuit(
                    R.string.booking_duplicate_scan_title_fin_fit,
                    R.string.booking_duplicate_scan_desc_fin_fit
                )
            }
            100709 -> {
                //Duplicate Scan
                showErrorWithQuit(
                    R.string.booking_duplicate_scan_title,
                    R.string.booking_duplicate_scan_desc
                )
            }
            else -> {
                //QR code is invalid
                showErrorWithRescan(R.string.qr_code_invalid, R.string.make_sure_your_qr_code)
            }
        }

    }

    /**
     * Called once from onCreate. It differs from showErrorWithQuit only in the button text and the
     * listener argument (2 here, 1 there).
     */
    fun showErrorWithRescan(@StringRes title: Int, @StringRes desc: Int) {
        findViewById<ImageView>(HealthR.id.iv_icon).setImageResource(R.mipmap.icon_warning_gray_big)
        findViewById<TextView>(HealthR.id.tv_title).setText(title)
        findViewById<TextView>(HealthR.id.tv_desc).setText(desc)
        findViewById<TextView>(HealthR.id.tv_btn).apply {
            setText(R.string.rescan)
            ViewClickBinder.bindClick(this, QrScanErrorClickListener(this@QrScanErrorActivity, 2))
        }
    }

    fun showErrorWithQuit(@StringRes title: Int, @StringRes desc: Int) {
        findViewById<ImageView>(HealthR.id.iv_icon).setImageResource(R.mipmap.icon_warning_gray_big)
        findViewById<TextView>(HealthR.id.tv_title).setText(title)
        findViewById<TextView>(HealthR.id.tv_desc).setText(desc)
        findViewById<TextView>(HealthR.id.tv_btn).apply {
            setText(R.string.quit)
            ViewClickBinder.bindClick(this, QrScanErrorClickListener(this@QrScanErrorActivity, 1))
        }
    }
}
