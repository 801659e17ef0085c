/*
 * Keeps the avatar icon ids in one shared instance, in a fixed order, so a profile's stored number
 * picks its icon by array index.
 */
package app.profile.avatar

import com.hangseng.gbawellness.R

class AvatarIcons {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the single instance is created once, on the
         * first getInstance call.
         */
        private val instanceLazy = lazy {
            AvatarIcons()
        }

        fun getInstance(): AvatarIcons = instanceLazy.value
    }

    val avatarIconIds: Array<Int> by lazy {
        arrayOf(
            R.mipmap.icon_profile_default,
            R.mipmap.icon_profile_laoshu,
            R.mipmap.icon_profile_niu,
            R.mipmap.icon_profile_laohu,
            R.mipmap.icon_profile_tu,
            R.mipmap.icon_profile_long,
            R.mipmap.icon_profile_she,
            R.mipmap.icon_profile_ma,
            R.mipmap.icon_profile_yang,
            R.mipmap.icon_profile_houzi,
            R.mipmap.icon_profile_ji,
            R.mipmap.icon_profile_gou,
            R.mipmap.icon_profile_zhu
        )
    }

    fun getAvatarIcon(profileId: Int): Int {
        // 13 maps to slot 0, the default icon; 0..12 index the 13 entries directly, so
        // getAvatarIcon(4) returns the fifth entry, and any other number throws
        // ArrayIndexOutOfBoundsException.
        if(profileId == 13) {
            return avatarIconIds.get(0)
        }
        return avatarIconIds.get(profileId)
    }

}
