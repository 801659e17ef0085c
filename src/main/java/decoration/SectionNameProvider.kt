package decoration

/**
 * The section name of the row at a position; rows of one section are next to each other.
 */
fun interface SectionNameProvider {
    fun getSectionName(position: Int): String
}
