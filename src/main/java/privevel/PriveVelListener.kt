package privevel

import annotations.ClassBinding
import annotations.SourceKey
import com.zalvolia.health.app.article.video.detail.PriveVelDetailsActivity

/**
 * Taps in the video corner lists (a navigation proxy).
 */
interface PriveVelListener {
    /**
     * Opens the video's detail page, which reads the id under "id".
     */
    @ClassBinding(clazz = PriveVelDetailsActivity::class)
    fun onVideoSelected(@SourceKey(key = "id") videoId: String?)
}
