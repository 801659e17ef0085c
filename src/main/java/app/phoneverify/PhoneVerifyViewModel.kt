/*
 * Holds the verification screen's state as LiveData. It reads the mobile number, area code and
 * page source lazily from the screen's Bundle, and a missing entry becomes an empty string.
 * setupDescriptions needs a Context and replaces the default description and sent texts with
 * styled strings that show the area code and the masked number. Until it runs, both fields keep
 * the default. Typed input reaches inputCode, errorVisible and submitEnabled through the text
 * watcher and MobileInputListener, while onResendClick and onCountdownTick drive the resend
 * button's label and enabled state.
 */
package app.phoneverify

import android.content.Context
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import app.ui2.TextSpanHelper
import app.ui2.Utils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.zalvolia.health.extension.withValue
import com.hangseng.gbawellness.R
import image.FragmentHelper
import app.health.dashboard.createLiveData
import app.bridge.Y

class PhoneVerifyViewModel(bundle: Bundle) : ViewModel() {

    val resendEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>().withValue(true)
    val resendText: MutableLiveData<String> = MutableLiveData()

    val inputCode: MutableLiveData<String> = MutableLiveData()
    val errorVisible: MutableLiveData<Boolean> = MutableLiveData<Boolean>().withValue(false)
    var descriptionText: CharSequence = Y.a(4813)
    /**
     * Starts as the same default as descriptionText and changes only when setupDescriptions runs.
     */
    var sentText = descriptionText


    val submitEnabled = false.createLiveData()
    val countdownActive = false.createLiveData()

    val mobile: String by lazy { bundle.getString(Y.a(489)) ?: "" }
    val areaCode: String by lazy { bundle.getString(Y.a(463)) ?: "" }
    val pageSource: String by lazy { bundle.getString(Y.a(482)) ?: "" }


    /**
     * Registers a MobileInputListener bound to this view model as the afterTextChanged handler, so
     * each edit updates inputCode, clears the error and recomputes submitEnabled.
     */
    val apiHolder = FragmentHelper.textWatcher {
        it.afterTextChanged(MobileInputListener(this))
    }


    fun setupDescriptions(context: Context) {
        val desc = context.getString(
            R.string.verify_mobile_input_desc,
            areaCode + " " + Utils.maskPhoneNumber(mobile)
        )
        // The span factory ignores its argument and always yields a single ForegroundColorSpan in
        // text_color_2, resolved from the given Context.
        descriptionText = TextSpanHelper.applySpans(desc) { _ ->
            arrayOf<Any>(ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.text_color_2)))
        }

        val sent = context.getString(
            R.string.wx_bind_sms_sent_text,
            areaCode + " " + Utils.maskPhoneNumber(mobile)
        )
        sentText = TextSpanHelper.applySpans(sent) { _ ->
            arrayOf<Any>(ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.text_color_2)))
        }

        // Reset resend button text
        resendText.setValue(context.getString(R.string.bind_mobile_get_verification))
    }

    /**
     * Restores the resend wording and re-enables the button; countdownActive is not changed here.
     */
    fun onResendClick(context: Context) {
        resendText.setValue(context.getString(R.string.bind_verification_resend))
        resendEnabled.setValue(true)
    }

    fun onCountdownTick(context: Context, millisUntilFinished: Long) {
        // Integer division truncates, so 59,999 ms shows 59 seconds and anything under 1,000 ms
        // shows 0.
        val sec = millisUntilFinished / 1000
        resendText.setValue(context.getString(R.string.bind_verification_resend_sec, sec.toString()))
        resendEnabled.setValue(false)
        // postValue is delivered later on the main thread, unlike the setValue calls above, so
        // observers can see the new label before countdownActive turns true.
        countdownActive.postValue(true)
    }
}
