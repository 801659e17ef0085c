/*
 * Sets up a TextWatcherAdapter so the tv_verify_email_address view is enabled only while the
 * watched text is non-empty.
 */
package app.verify

import android.text.TextUtils
import android.widget.TextView
import watcher.TextWatcherAdapter
import com.zalvolia.health.R
import com.zalvolia.health.app.verify.VerifyEmailComponent

/**
 * 绑定逻辑
 */
internal class VerifyEmailBinder(private val component: VerifyEmailComponent) :
    Function1<TextWatcherAdapter, Unit> {

    override fun invoke(watcher: TextWatcherAdapter) {
        watcher.onTextChanged = { s: CharSequence?, start: Int, before: Int, count: Int ->
            val txtConfirm = component.findViewById<TextView>(R.id.tv_verify_email_address)!!
            txtConfirm.setEnabled(!TextUtils.isEmpty(s))
        }
    }
}
