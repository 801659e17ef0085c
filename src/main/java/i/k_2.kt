package i

/**
 * Base of the lucky-draw wheel items: a kind code fixed by the subclass, and a slot for what is
 * loaded for the item later (the wheel adapter keeps the decoded prize image there).
 */
open class k_2(val kind: Int) {
    var data: Any? = null
}
