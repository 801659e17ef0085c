/*
 * Maps each membership tier to its display resources: a label string, background, icon, text
 * colour and light icon. The SP variants reuse their base tier's images and colour and differ only
 * in their label.
 */
package tier

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.hangseng.gbawellness.R

/**
 * The properties are var, and enum entries are singletons, so assigning a field changes it for
 * every user for the rest of the process.
 */
enum class TierStyle(var textRes: Int, @DrawableRes var bgRes: Int, @DrawableRes var iconRes: Int, @ColorInt var colorValue: Int, var lightIconRes: Int) {
    /**
     * BRONZE's icon comes from drawables, while every other tier's icon comes from mipmaps.
     */
    BRONZE(
        R.string.tier_bronze_simple, R.mipmap.bg_tier_bronze, R.drawable.logo_bronze,
        Color.rgb(0x33, 0x33, 0x33), R.mipmap.icon_tier_bronze_light
    ),
    SILVER(
        R.string.tier_silver_simple, R.mipmap.bg_tier_silver, R.mipmap.icon_tier_silver,
        Color.rgb(0x30, 0x43, 0x52), R.mipmap.icon_tier_silver_light
    ),
    /**
     * Same background, icon, colour and light icon as SILVER; only the label string differs.
     */
    SILVER_SP(
        R.string.tier_silver_vip, R.mipmap.bg_tier_silver, R.mipmap.icon_tier_silver,
        Color.rgb(0x30, 0x43, 0x52), R.mipmap.icon_tier_silver_light
    ),
    /**
     * Gold text uses a light yellow, unlike the dark grey used by bronze and silver.
     */
    GOLD(
        R.string.tier_gold_simple, R.mipmap.bg_tier_gold, R.mipmap.icon_tier_gold,
        Color.rgb(0xFF, 0xD4, 0x78), R.mipmap.icon_tier_gold_light
    ),
    /**
     * Same as GOLD except for the label string.
     */
    GOLD_SP(
        R.string.tier_gold_vip, R.mipmap.bg_tier_gold, R.mipmap.icon_tier_gold,
        Color.rgb(0xFF, 0xD4, 0x78), R.mipmap.icon_tier_gold_light
    );
}
