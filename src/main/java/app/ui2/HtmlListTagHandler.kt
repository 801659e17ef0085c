/*
 * Html.TagHandler that tracks nested lists with a stack of handlers. A list tag pushes a list
 * handler on open and pops it on close. An item tag pushes an item handler bound to the list
 * handler on top, then pops it on close. Each handler's onOpen runs right after its push and its
 * onClose as it is popped. Every list handler receives this instance's listStyle, so styling set
 * by lazyHtml reaches all lists parsed here.
 */
package app.ui2

import android.text.Editable
import android.text.Html
import app.bridge.NativeUtils
import org.xml.sax.XMLReader
import java.util.Stack

class HtmlListTagHandler : Html.TagHandler {
    val stack = Stack<HtmlFormatter.ListTagHandler>()
    var listStyle = HtmlFormatter.ListStyle()

    /**
     * Both return null on an empty stack instead of letting Stack throw EmptyStackException.
     */
    fun peekCurrent() = if (stack.isEmpty()) null else stack.peek()
    fun popCurrent() = if (stack.isEmpty()) null else stack.pop()

    override fun handleTag(opening: Boolean, tag: String?, output: Editable?, xmlReader: XMLReader?) {
        when (tag) {
            "HTML_OL_LI" -> {
                // Item tags outside any list are ignored, because peekCurrent returns null there.
                peekCurrent()?.let {
                    if (opening) {
                        stack.push(HtmlFormatter.OrderedListItemHandler(it as HtmlFormatter.OrderedListHandler))
                        peekCurrent()?.onOpen(output, xmlReader)
                    } else popCurrent()?.onClose(output, xmlReader)
                }
            }
            "HTML_UL_LI" -> {
                peekCurrent()?.let {
                    if (opening) {
                        stack.push(HtmlFormatter.UnorderedListItemHandler(it as HtmlFormatter.UnorderedListHandler))
                        peekCurrent()?.onOpen(output, xmlReader)
                    } else popCurrent()?.onClose(output, xmlReader)
                }
            }
            "HTML_OL" -> {
                if (opening) {
                    stack.push(HtmlFormatter.OrderedListHandler(listStyle))
                    peekCurrent()?.onOpen(output, xmlReader)
                } else popCurrent()?.onClose(output, xmlReader)
            }
            // The unordered list tag name comes from NativeUtils and is handled the same way as
            // HTML_OL.
            NativeUtils.a(5162) -> {
                if (opening) {
                    stack.push(HtmlFormatter.UnorderedListHandler(listStyle))
                    peekCurrent()?.onOpen(output, xmlReader)
                } else popCurrent()?.onClose(output, xmlReader)
            }
        }
    }
}
