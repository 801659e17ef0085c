/*
 * Keeps bottom-sheet fragments on a stack in the order show opened them, so they can be closed
 * newest first. dismissTo pops down to and including the fragment with a given tag, and dismissAll
 * empties the stack. Both only pop fragments that are no longer visible, and dismiss those that
 * still are.
 */
package app.toolbar

import androidx.fragment.app.FragmentManager
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment
import java.util.Stack

class BottomSheetStack(var fragmentManager: FragmentManager) {
    var showing = false
    var stack = Stack<BaseBottomSheetDialogFragment>()

    fun dismissTo(tag: String?) {
        val fragment = fragmentManager.findFragmentByTag(tag)
        // A tag whose fragment is not on the stack, including one that findFragmentByTag cannot
        // find, leaves the stack untouched.
        if (!stack.contains(fragment)) {
            return
        }
        var remain = true
        while (remain) {
            if (stack.size <= 0) {
                break
            }
            // This is computed before popping, so the tagged fragment is itself popped before the
            // loop stops. With A, B, C pushed and B's tag given, C and then B are popped, and A
            // stays.
            remain = stack.peek().tag != tag
            stack.pop().let {
                if (it.isVisible) {
                    it
                } else null
            }?.apply {
                dismissAllowingStateLoss()
            }
        }
    }

    fun dismissAll() {
        while (stack.size > 0) {
            stack.pop().let {
                if (it.isVisible) {
                    it
                } else null
            }?.apply {
                dismissAllowingStateLoss()
            }
        }
    }


    fun show(fragment: BaseBottomSheetDialogFragment, tag: String?) {
        // showing is true only while fragment.show runs.
        showing = true
        fragment.show(fragmentManager, tag)
        stack.push(fragment)
        showing = false
    }

    override fun toString(): String {
        return stack.toString()
    }
}
