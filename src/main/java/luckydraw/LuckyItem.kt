/*
 * An immutable lucky-draw item holding an id, a name and an icon string.
 */
package luckydraw

import i.k_2

data class LuckyItem(
    val id: Int,
    val name: String,
    val icon: String
): k_2(8)
