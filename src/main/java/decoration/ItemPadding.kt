package decoration

/**
 * Left and right insets, in pixels, of a divider.
 */
data class ItemPadding(val left: Int, val right: Int)
