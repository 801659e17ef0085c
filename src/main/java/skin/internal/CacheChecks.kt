package skin.internal

import com.zalvolia.health.skin.SkinManager

/** True when the image at arg is already in the image cache. */
class CheckUriCachedCoroutine(private val self: SkinManager, private val arg: String) {
    suspend operator fun invoke(): Boolean = self.checkUriIsCached(arg)
}

/** True only when all three icons of the config are already cached. */
class CheckImagesCachedCoroutine(private val self: SkinManager, private val arg: SkinManager.Config?) {
    suspend operator fun invoke(): Boolean = arg != null &&
        CheckUriCachedCoroutine(self, arg.ic0)() &&
        CheckUriCachedCoroutine(self, arg.ic1)() &&
        CheckUriCachedCoroutine(self, arg.ic2)()
}
