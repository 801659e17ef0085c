/*
 * Builds the single span that makes text bold: in English it tries a bundled medium font and falls
 * back to the system bold typeface, and in other locales it uses system bold directly; the index
 * argument is ignored.
 */
package app.routing

import android.graphics.Typeface
import app.dispatch.FontLoader
import app.ui2.LocaleManager
import com.hangseng.gbawellness.R
import spans.TypefaceSpan

class BoldTypefaceProvider(
    private val presenter: ThirdPartyNavigator
) : Function1<Int, Array<Any>> {
    override fun invoke(index: Int): Array<Any> {
        val context = presenter.target.context
        val typeface = if (LocaleManager.LocaleAccess.isEnglish()) {
            FontLoader.load(context, R.font.flama_medium) ?: Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT_BOLD
        }
        return arrayOf<Any>(TypefaceSpan(typeface))
    }
}
