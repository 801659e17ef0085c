/*
 * One row of the profile list, with a title, an optional title icon, a trailing arrow and a value
 * slot that shows either text or an avatar image. The text and the avatar share that slot: setHint
 * and setValue show the text and hide the avatar, while setIcon does the reverse. Whichever of
 * these is called last with a non-null argument decides which one is visible. Null arguments leave
 * the row unchanged, except in the two visibility setters.
 */
package com.zalvolia.health.app.home.mine.profile

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import app.profile.avatar.AvatarIcons
import com.zalvolia.health.R
import com.zalvolia.health.basic.component.BaseComponent

class ProfileItemComponent(
    context: Context,
    attrs: AttributeSet?,
) : BaseComponent(context, attrs) {

    /**
     * Inflates and attaches the row layout up front, because every setter looks up its views by
     * id.
     */
    init {
        inflateLayout(com.hangseng.gbawellness.R.layout.view_my_profile_item, true)
    }

    private val avatarTransformer: AvatarIcons by lazy { AvatarIcons() }

    fun setHint(hint: String?) {
        hint?.let {
            findViewById<TextView>(R.id.tv_value).visibility = VISIBLE
            findViewById<ImageView>(R.id.iv_avatar).visibility = GONE
            findViewById<TextView>(R.id.tv_value).hint = it
        }
    }

    /**
     * The id is passed through AvatarIcons, and the drawable it returns is what gets displayed.
     */
    fun setIcon(iconResId: Int?) {
        iconResId?.let {
            findViewById<ImageView>(R.id.iv_avatar).visibility = VISIBLE
            findViewById<TextView>(R.id.tv_value).visibility = GONE
            findViewById<ImageView>(R.id.iv_avatar).setImageResource(avatarTransformer.getAvatarIcon(it))
        }
    }

    fun setShowArrow(showArrow: Boolean?) {
        // The arrow stays visible unless it is explicitly turned off
        findViewById<ImageView>(R.id.iv_arrow).visibility = if (showArrow != false) VISIBLE else GONE
    }

    /**
     * Unlike the arrow, the title icon is hidden unless the argument is exactly true, so null
     * hides it.
     */
    fun setShowTitleIcon(showTitleIcon: Boolean?) {
        findViewById<ImageView>(R.id.iv_title_icon).visibility = if (showTitleIcon == true) VISIBLE else GONE

    }

    fun setTitle(title: String?) {
        title?.let {
            findViewById<TextView>(R.id.tv_title).text = it
        }
    }

    fun setValue(value: String?) {
        value?.let {
            findViewById<TextView>(R.id.tv_value).visibility = VISIBLE
            findViewById<ImageView>(R.id.iv_avatar).visibility = GONE
            findViewById<TextView>(R.id.tv_value).text = it
        }
    }

}
