package articles

import android.view.View
import com.zalvolia.health.app.article.workshop.WorkshopDetailActivity

/**
 * The share icon of the workshop page shares the loaded article; before it has loaded there is
 * nothing to share.
 */
class ShareClickListener(private val activity: WorkshopDetailActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.articleInfo?.let { activity.toolbarComponent.setArticle(it) }
    }
}
