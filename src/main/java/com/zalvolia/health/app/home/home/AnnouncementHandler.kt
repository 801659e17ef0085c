package com.zalvolia.health.app.home.home

import com.zalvolia.retrofit_data.entity.resposne.HomePlacardResp
import io.reactivex.functions.Function

/**
 * Maps the placard response to the action to run: showing the first placard, or hiding the
 * announcement when the list is null or empty.
 */
class AnnouncementHandler(
    private val hide: () -> Unit,
    private val show: (String, String) -> Unit
) : Function<HomePlacardResp, () -> Unit> {
    override fun apply(resp: HomePlacardResp): () -> Unit {
        val data = resp.data
        return if (data.isNullOrEmpty()) hide else ShowPlacardAction(data, show)
    }
}
