package decoration

/**
 * Gives the group label of a list position, or null for positions without one.
 */
fun interface StepLabelFormatter {
    fun labelOf(position: Int): String?
}
