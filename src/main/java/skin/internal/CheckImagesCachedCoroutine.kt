package skin.internal

import com.zalvolia.health.skin.SkinManager

// True only when all three icons of the pack are already cached.
internal fun SkinManager.checkImagesCachedCoroutine(packInfo: SkinManager.PackInfo?): Boolean =
    isCached(packInfo?.ic0) && isCached(packInfo?.ic1) && isCached(packInfo?.ic2)
