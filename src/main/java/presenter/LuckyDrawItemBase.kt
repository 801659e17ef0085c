package presenter

/**
 * Holds the screen that the result values are reported to.
 */
class LuckyDrawItemBase(val view: Any)
