package com.zalvolia.health.rdp

/**
 * Control ids reported when the banner's button or its decline link is clicked.
 */
data class ClickId(val cta: String,
                   val decline: String)
