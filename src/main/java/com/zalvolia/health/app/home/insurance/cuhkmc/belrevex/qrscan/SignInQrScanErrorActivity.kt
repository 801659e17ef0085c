/*
 * Shows a scan-failure screen whose text depends on an int error code from the launching intent.
 * Code 100709 selects the duplicate sign-in messages; any other value selects the invalid-QR
 * messages. The close icon and the rescan button share QrScanErrorClickListener and are told apart
 * by its second argument, 0 and 1. The router proxy is created lazily.
 */
package com.zalvolia.health.app.home.insurance.cuhkmc.belrevex.qrscan

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import click.ViewClickBinder
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R
import app.common.api.IntentProxyFactory
import app.bridge.NativeUtils
import app.belrevex.QrScanErrorClickListener
import app.belrevex.SignInRouter

class SignInQrScanErrorActivity : BaseActivity() {
    /**
     * Built on first access only, not when the activity is constructed.
     */
    internal val viewModel by lazy {
        IntentProxyFactory.createForActivity(
            this,
            SignInRouter::class.java
        )
    }
    /**
     * Defaults to 0 when the extra is missing. For example, no extra gives 0, which falls into the
     * invalid-QR branch.
     */
    private val errorCode by lazy { intent.getIntExtra(NativeUtils.getString(782), 0) }
    val viewCache = mutableMapOf<Int, View>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_sign_error)
        // Argument 0 marks the close icon; the rescan button passes 1.
        ViewClickBinder.bindClick(findCachedViewById(R.id.iv_close) as ImageView, QrScanErrorClickListener(this, 0))
        (findCachedViewById(R.id.iv_icon) as ImageView).setImageResource(R.mipmap.icon_warning_gray_big)
        if (errorCode == 100709) {
            (findCachedViewById(R.id.tv_title) as TextView).setText(R.string.duplicate_sign_title)
            (findCachedViewById(R.id.tv_desc) as TextView).setText(R.string.duplicate_sign_desc)
        } else {
            (findCachedViewById(R.id.tv_title) as TextView).setText(R.string.qr_code_invalid)
            (findCachedViewById(R.id.tv_desc) as TextView).setText(R.string.make_sure_your_qr_code)
        }
        (findCachedViewById(R.id.tv_btn) as TextView).apply {
            setText(R.string.rescan)
            ViewClickBinder.bindClick(this, QrScanErrorClickListener(this@SignInQrScanErrorActivity, 1))
        }

    }

    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = delegate.findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

}
