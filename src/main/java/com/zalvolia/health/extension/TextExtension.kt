package com.zalvolia.health.extension

import android.text.Html

/**
 * Content text as it is shown: HTML tags and entities in the content are resolved to plain text.
 */
fun String.toDisplayText(): String =
    Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()
