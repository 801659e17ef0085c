package skin.internal

import com.zalvolia.health.skin.SkinManager

// True only when all three icons of the pack are already cached.
internal fun SkinManager.checkImagesCachedCoroutine(packInfo: SkinManager.Config?): Boolean =
    packInfo != null && checkBlocking(packInfo.ic0) && checkBlocking(packInfo.ic1) && checkBlocking(packInfo.ic2)
