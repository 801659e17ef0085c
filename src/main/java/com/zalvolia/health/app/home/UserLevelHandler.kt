package com.zalvolia.health.app.home

import com.zalvolia.retrofit_data.entity.resposne.UserLevelResp
import tier.TierCacheHolder

internal object UserLevelHandler : (UserLevelResp)->Unit {
    override fun invoke(p1: UserLevelResp) {
        TierCacheHolder.cache.setValue(p1.data)
    }
}
