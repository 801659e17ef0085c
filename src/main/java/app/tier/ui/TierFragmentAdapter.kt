/*
 * Feeds a fixed array of fragments to a ViewPager2 through the host fragment's child manager and
 * lifecycle, giving each position an id shifted by a lazily captured clock value.
 */
package app.tier.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TierFragmentAdapter(
    fragment: Fragment,
    private val fragments: Array<Fragment>,
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {
    override fun getItemCount(): Int = fragments.size
    override fun createFragment(position: Int): Fragment = fragments[position]

    // Item ids are offset by the time of the first id lookup
    private val stableIdSource = lazy { System.currentTimeMillis() }
    override fun getItemId(position: Int): Long = stableIdSource.value + position
    /**
     * Accepts only ids whose offset from that base lies in 0 until the fragment count; for
     * example, base 1000 with 3 fragments accepts 1000 to 1002.
     */
    override fun containsItem(itemId: Long): Boolean = itemId - stableIdSource.value in 0 until fragments.size
}
