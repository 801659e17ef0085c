package com.zalvolia.health.skin

/**
 * Icon slots, each selecting one URI of SkinManager.Config in loadImage.
 */
enum class SkinType {
    IC0,
    IC1,
    IC2
}
