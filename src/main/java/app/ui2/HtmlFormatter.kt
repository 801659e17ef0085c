/*
 * Turns HTML containing ol and ul lists into styled text. List tags are renamed to custom tags,
 * HtmlCompat parses the result with HtmlListTagHandler, and each list item becomes a span that
 * draws a number or bullet in its leading margin. lazyHtml wraps this in LazyText so parsing waits
 * until first read, and its binder copies the TextView's paint and dp sizes into the shared
 * ListStyle first. Item handlers share state with their list handler: an item pushes the output
 * length onto the list's stack when it opens and pops it when it closes to find its range, and the
 * list's index supplies the number.
 */
package app.ui2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.text.Editable
import android.text.Html
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.LeadingMarginSpan
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.bridge.NativeUtils
import org.xml.sax.XMLReader
import java.util.Stack

object HtmlFormatter {
    /**
     * One handler shared by all lazyHtml calls; applyText writes its ListStyle even when a caller
     * passes its own tagHandler.
     */
    val tagHandlerLazy = lazy { HtmlListTagHandler() }

    fun format(content: CharSequence): CharSequence {
        val sb = SpannableStringBuilder(content)
        convertOrderedLists(sb)
        convertUnorderedLists(sb)
        return content
    }

    // Renames the tags of the first <ol> block so that HtmlListTagHandler receives them.
    fun convertOrderedLists(spanned: SpannableStringBuilder): Boolean {
        val start = spanned.indexOf("<ol>")
        // Adding 5, the length of "</ol>", makes end exclusive: for "<ol><li>a</li></ol>" the
        // close tag sits at 14, so end is 19 and the whole block is replaced.
        val end = spanned.indexOf("</ol>").let { if (it != -1) it + 5 else -1 }
        return if (start != -1 && end != -1) {
            val listHtml = spanned.subSequence(start, end).toString()
                .replace("<ol>", "<HTML_OL>")
                .replace("</ol>", "</HTML_OL>")
                .replace("<li>", "<HTML_OL_LI>")
                .replace("</li>", "</HTML_OL_LI>")
                .trim()
            // The renamed tags no longer match "<ol>", so the next call finds the following list;
            // the true result lets lazyHtml's loop keep going.
            spanned.replace(start, end, listHtml)
            true
        } else false
    }

    // Renames the tags of the first <ul> block so that HtmlListTagHandler receives them.
    fun convertUnorderedLists(spanned: SpannableStringBuilder): Boolean {
        val start = spanned.indexOf("<ul>")
        // Same end arithmetic as the ordered case, with "</ul>" also five characters long.
        val end = spanned.indexOf("</ul>").let { if (it != -1) it + 5 else -1 }
        return if (start != -1 && end != -1) {
            val listHtml = spanned.subSequence(start, end).toString()
                .replace("<ul>", "<HTML_UL>")
                .replace("</ul>", "</HTML_UL>")
                .replace("<li>", "<HTML_UL_LI>")
                .replace("</li>", "</HTML_UL_LI>")
                .trim()
            spanned.replace(start, end, listHtml)
            true
        } else false
    }

    fun lazyHtml(content: String?, tagHandler: Html.TagHandler?, converts: Boolean): LazyText {
        // Paint, a 5dp indent and a 3dp bullet radius are stored before text() runs, because item
        // spans measure their margins when they are built during parsing. If the LazyText was read
        // before binding, its spans keep the ListStyle values set at that earlier time.
        fun applyText(t: TextView, text: () -> CharSequence) {
            val listStyle = tagHandlerLazy.value.listStyle
            listStyle.paint = t.paint
            listStyle.indent = ScreenUtils.dpToPx(t.context, 5f)
            listStyle.bulletRadius = ScreenUtils.dpToPx(t.context, 3f).toFloat()
            t.setText(text())
        }

        return LazyText(
            source = {
                val text = (if (tagHandler == null) {
                    content?.let {
                        val spanned = SpannableStringBuilder(it)
                        // Runs until neither converter finds a list; because && short-circuits, a
                        // pass that converts an ol skips the ul check. For two ol blocks and one
                        // ul: pass 1 and pass 2 convert the ols, pass 3 converts the ul, and pass
                        // 4 breaks. When converts is false the body never runs.
                        while (converts) {
                            if (!convertOrderedLists(spanned) && !convertUnorderedLists(spanned)) break
                        }
                        spanned.toString()
                    }
                } else content) ?: NativeUtils.a(2600)
                HtmlCompat.fromHtml(
                    text,
                    HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS,
                    null,
                    tagHandler ?: tagHandlerLazy.value
                )
            },
            binder = { view, text -> applyText(view, text) }
        )
    }

    abstract class ListTagHandler {
        /**
         * The lambda reads stack only when it is invoked, so declaring it before stack is fine;
         * item handlers apply it to their parent list.
         */
        val lengthPusher: (Editable) -> Unit = { stack.push(it.length) }

        val stack: Stack<Int> = Stack()

        abstract fun onClose(output: Editable?, xmlReader: XMLReader?)
        abstract fun onOpen(output: Editable?, xmlReader: XMLReader?)
    }

    /**
     * List open and close only add line breaks. index starts at 0 for each new list instance and
     * is raised as each item opens, so the first item closes with number 1.
     */
    open class OrderedListHandler(val style: ListStyle) : ListTagHandler() {
        var index = 0
        override fun onClose(output: Editable?, xmlReader: XMLReader?) {
            output?.append("\n")
        }

        override fun onOpen(output: Editable?, xmlReader: XMLReader?) {
            output?.append("\n")
        }
    }

    /**
     * Subclassing lets unordered lists reuse the same index and stack; bullets ignore index.
     */
    class UnorderedListHandler(style: ListStyle) : OrderedListHandler(style)

    class OrderedListItemHandler(val parent: OrderedListHandler) : ListTagHandler() {
        /**
         * Appends a NativeUtils string, then styles the text from the offset pushed at open up to
         * the new end.
         */
        override fun onClose(output: Editable?, xmlReader: XMLReader?) {
            output?.append(NativeUtils.a(2583))
            // With no pushed offset there is no item range, so only the appended text is added.
            if (output == null || parent.stack.isEmpty()) return
            val start = parent.stack.pop()
            val end = output.length
            // toString drops any spans already inside the item, such as bold or links.
            val span = SpannableStringBuilder(output.subSequence(start, end).toString())
            span.setSpan(object : LeadingMarginSpan.Standard(0) {
                // Writes the number over as many trailing characters of the NativeUtils template
                // as it has digits, then appends a period: index 12 replaces the template's last
                // two characters with "12".
                private val marker: String = parent.index.toString().let { number ->
                    SpannableStringBuilder(NativeUtils.a(4339)).apply {
                        replace(length - number.length, length, number)
                    }.toString() + "."
                }
                // Room for a two-digit marker plus the indent, or 60px if no paint was set: "99."
                // measuring 30px with indent 14 gives 44.
                private val margin: Int = (parent.style.paint?.measureText("99.")?.toInt() ?: 60) + parent.style.indent

                override fun getLeadingMargin(first: Boolean) = margin

                override fun drawLeadingMargin(
                    canvas: Canvas?,
                    paint: Paint,
                    x: Int,
                    direction: Int,
                    top: Int,
                    baseline: Int,
                    bottom: Int,
                    text: CharSequence,
                    start: Int,
                    end: Int,
                    first: Boolean,
                    layout: Layout?
                ) {
                    if (first) {
                        // A copy of the paint is used so that changing the alignment does not
                        // alter the paint the layout uses for the text.
                        val p = Paint(paint).apply { textAlign = Paint.Align.RIGHT }
                        // Right-aligned at x + margin - indent, so the marker ends one indent
                        // before the item text, on the item's first line only.
                        canvas?.drawText(marker, (x + margin - parent.style.indent).toFloat(), baseline.toFloat(), p)
                    }
                }
            }, 0, end - start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The text stays the same; only the margin span, covering 0 to end - start, is added
            // over exactly the item's characters.
            output.replace(start, end, span)
        }

        override fun onOpen(output: Editable?, xmlReader: XMLReader?) {
            // The item's start offset goes on the parent's stack, and the incremented index
            // becomes this item's number when it closes.
            output?.apply(parent.lengthPusher)
            parent.index++
        }
    }

    class UnorderedListItemHandler(val parent: UnorderedListHandler) : ListTagHandler() {
        override fun onClose(output: Editable?, xmlReader: XMLReader?) {
            output?.append(NativeUtils.a(2606))
            if (output == null || parent.stack.isEmpty()) return
            val start = parent.stack.pop()
            val end = output.length
            val span = SpannableStringBuilder(output.subSequence(start, end).toString())
            span.setSpan(object : LeadingMarginSpan.Standard(0) {
                // The margin is the width of a NativeUtils string, or 60px when there is no paint,
                // plus the indent.
                private val margin: Int = (parent.style.paint?.measureText(NativeUtils.a(879))?.toInt() ?: 60) + parent.style.indent

                override fun getLeadingMargin(first: Boolean) = margin

                override fun drawLeadingMargin(
                    canvas: Canvas?,
                    paint: Paint,
                    x: Int,
                    direction: Int,
                    top: Int,
                    baseline: Int,
                    bottom: Int,
                    text: CharSequence,
                    start: Int,
                    end: Int,
                    first: Boolean,
                    layout: Layout?
                ) {
                    if (first) {
                        val p = Paint(paint).apply {
                            textAlign = Paint.Align.RIGHT
                            // The bullet is always filled black, whatever the text colour.
                            color = Color.BLACK
                            style = Paint.Style.FILL
                        }
                        val txtBounds = Rect().apply {
                            // The height of "0.00" sets the vertical centre of the bullet relative
                            // to the baseline.
                            p.getTextBounds("0.00", 0, 4, this)
                        }
                        val txtHeight = txtBounds.height()
                        // (margin - indent) / 2 is integer division: margin 45, indent 14, x 0 and
                        // radius 9 give 15 + 9 = 24 for the centre x.
                        val point = PointF(
                            (margin - parent.style.indent) / 2 + x + parent.style.bulletRadius,
                            baseline - txtHeight / 2.0f
                        )
                        canvas?.drawCircle(point.x, point.y, parent.style.bulletRadius, p)
                    }
                }
            }, 0, end - start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            output.replace(start, end, span)
        }

        override fun onOpen(output: Editable?, xmlReader: XMLReader?) {
            output?.apply(parent.lengthPusher)
            parent.index++
        }
    }

    // CharSequence whose content is built on first access; the binder sets it on a TextView.
    class LazyText(val source: () -> CharSequence, val binder: (TextView, () -> CharSequence) -> Unit) : CharSequence {
        /**
         * Must be set before the first read; once value is computed, changing it has no effect.
         */
        var trimmed = false
        val value: Lazy<CharSequence> = lazy { source().run { if (trimmed) trim() else this } }
        fun v() = value.value
        /**
         * Every CharSequence member goes through v(), so even reading length triggers the HTML
         * parse.
         */
        override val length: Int get() = v().length
        override fun get(index: Int) = v()[index]
        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = v().subSequence(startIndex, endIndex)
    }

    /**
     * Mutable settings shared by every list handler created from one HtmlListTagHandler; a null
     * paint makes margins fall back to 60px.
     */
    class ListStyle {
        var paint: TextPaint? = null
        var indent: Int = 0
        var bulletRadius: Float = 0f
    }
}
