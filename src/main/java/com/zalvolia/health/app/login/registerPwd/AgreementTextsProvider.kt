/*
 * Produces an AccountViewModel for a RegisterAndPwdFragment as a no-argument function. It reads
 * the fragment's register flag and strings, and turns four text resources into spanned text
 * through TextSpanHelper, each with its own span factory. It then schedules a ViewRunnable on the
 * model for 300 ms later.
 */
package com.zalvolia.health.app.login.registerPwd

import app.account.AccountViewModel
import android.os.Handler
import com.hangseng.gbawellness.R
import kotlin.jvm.internal.Lambda
import app.ui2.TextSpanHelper
import app.activity.ViewRunnable

/**
 * Builds the [AccountViewModel] for [RegisterAndPwdFragment], with the agreement,
 * marketing and direct-marketing texts turned into clickable spans.
 */
class AgreementTextsProvider(private val fragment: RegisterAndPwdFragment) : Lambda<AccountViewModel>(0), Function0<AccountViewModel> {
    override operator fun invoke(): AccountViewModel {
        val f = fragment
        // The fragment must be attached when this runs, because getString reads its resources.
        val r = AccountViewModel(
            f.isRegister,
            f.getString(R.string.bind_mobile_get_verification),
        )
        r.title = TextSpanHelper.applySpans(
            f.getString(R.string.register_user_agreement),
            spanFactory = PolicySpanFactory(f),
        )
        r.hint = TextSpanHelper.applySpans(
            f.getString(R.string.register_marketing_content),
            spanFactory = PolicySpanProvider(f),
        )
        r.helperText = TextSpanHelper.applySpans(
            f.getString(R.string.register_dm_content),
            spanFactory = EBankingSpanFactory(f),
        )
        r.errorText = TextSpanHelper.applySpans(
            f.getString(R.string.register_dm_footer),
            spanFactory = NoticeSpanFactory(f),
        )
        // Handler() binds to the calling thread's Looper. The runnable fires after the model has
        // already been returned, so callers get it before the delayed work.
        Handler().postDelayed(ViewRunnable(r), 300L)
        return r
    }
}
