package ui

import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.ui2.TextViewBinder

/**
 * Sets the text and lets it shrink uniformly to fit the view.
 */
fun TextView.applyAutoSize(text: CharSequence) {
    TextViewBinder.applyText(this, text)
    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
}
