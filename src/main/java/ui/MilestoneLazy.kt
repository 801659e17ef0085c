package ui

import app.ui.MilestoneValueProvider
import com.zalvolia.health.basic.views.MilestoneView

/**
 * Lazy drawing values of a milestone view, one per kind, computed by MilestoneValueProvider on
 * first read.
 */
object MilestoneLazy {
    @Suppress("UNCHECKED_CAST")
    fun <T> of(view: MilestoneView, kind: Int): Lazy<T> =
        lazy { MilestoneValueProvider(view, kind).invoke() as T }
}
