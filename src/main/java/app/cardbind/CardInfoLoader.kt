package app.cardbind

/**
 * Loads the member's card information and shows it on the CardInfoView it was built with.
 */
interface CardInfoLoader {
    fun loadCardInfo()
}
