/*
 * Shows the confirmation screen after a hospital sign-in by QR scan, using the SignInHospitalInfo
 * passed in the launching intent. onCreate sets up the toolbar with a finish button, turns one
 * keyword in the success text into a link that runs SignInSuccessAction, and fills a second text
 * view with the bank names and addresses from that info. The hospital info is read lazily, on its
 * first use in onCreate.
 */
package com.zalvolia.health.app.home.insurance.cuhkmc.belrevex.qrscan.success

import app.signin.SignInSuccessAction
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zalvolia.health.R.id
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.retrofit_data.entity.resposne.SignInHospitalInfo
import com.hangseng.gbawellness.R
import app.common.api.IntentProxyFactory
import app.common.api.ToolbarHelper
import java.util.Locale
import app.bridge.Y
import app.reward.IntegralPopup
import app.belrevex.SignInRouter
import app.ui2.LocaleManager
import app.ui2.ClickableLinkSpan

class SignInQrScanSuccessActivity : BaseActivity() {
    internal val signInRouter: SignInRouter by lazy {
        IntentProxyFactory.createForActivity(this@SignInQrScanSuccessActivity, SignInRouter::class.java) as SignInRouter
    }
    private val hospitalInfo: SignInHospitalInfo by lazy {
        // The cast throws if the extra is absent or is not a SignInHospitalInfo, so this activity
        // must be started with it.
        intent.getSerializableExtra(Y.a(3533)) as SignInHospitalInfo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_sign_in_qrscan_success)
        val toolbar = findViewById<Toolbar>(id.toolBar)
        val helper = ToolbarHelper(this, toolbar, true)
        helper.setTitle(getString(R.string.sign_in_successfully))
        // The text button on the toolbar closes this screen.
        helper.addTextButton(getString(R.string.finish)) {
            this.finish()
        }
        val integralPopup = IntegralPopup(this).apply {
            this.points = hospitalInfo.integral
            this.finishReceive()
        }
        val content =
            findViewById<TextView>(id.tv_qrscan_sign_in_successfully_content)
        val locale = LocaleManager.instance?.getLocale() ?: Locale.getDefault()
        val defaultContent = when (locale) {
            Locale.ENGLISH -> {
                hospitalInfo.hospitalInfo.enName
            }
            Locale.SIMPLIFIED_CHINESE -> {
                hospitalInfo.hospitalInfo.cnName
            }
            else -> {
                hospitalInfo.hospitalInfo.tcName
            }
        }
        val signSuccess = getString(R.string.qrscan_sign_in_successfully_content)
        val keyIntegral = getString(R.string.key_my_intergral)
        // Reusing the text view's own colour keeps the link the same colour as the text around it.
        val color = content.currentTextColor

        val span = SignInSuccessAction(this)

        // make the integral keyword inside the content text clickable
        val fullString: CharSequence = signSuccess
        // getString returns a plain String, so a new SpannableString is built here, because spans
        // can only be set on a spannable copy.
        val sp = if (fullString is SpannableString) fullString else SpannableString(fullString)
        val keyStart = sp.toString().indexOf(keyIntegral,ignoreCase = false)
        // keyEnd is exclusive: a keyword of length 4 found at index 10 gives a span over indexes
        // 10 to 13.
        val keyEnd = keyStart + keyIntegral.length
        sp.setSpan(ClickableLinkSpan(span, color, true), keyStart, keyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        content.setText(sp)
        content.setClickable(true)
        // Without LinkMovementMethod the TextView does not pass touches to the span, so the
        // keyword would not react.
        content.setMovementMethod(LinkMovementMethod.getInstance())

        val bankInfo = StringBuilder()
        for (i in hospitalInfo.bankInfoEntities.indices) {
            bankInfo.append(hospitalInfo.bankInfoEntities[i].bankName).append("\n")
                .append(getString(R.string.key_address)).append(hospitalInfo.bankInfoEntities[i].bankAddress)
            // The blank-line separator goes only between entries, so two banks give name, address,
            // blank line, name, address, and an empty list leaves the text empty.
            if (i!=hospitalInfo.bankInfoEntities.size-1){
                bankInfo.append("\n\n")
            }
        }
        findViewById<TextView>(id.tv_recommend_more_address).text = bankInfo.toString().trim()
    }
}
