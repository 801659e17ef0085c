package app.okio

import `in`.a_2
import app.bridge.NativeUtils
import okio.Buffer
import okio.Options
import okio.Segment
import java.io.EOFException

object Utf8Utils {
    val utf8Bytes = NativeUtils.getText(600).toByteArray(a_2.b)

    @Throws(EOFException::class)
    fun Buffer.readUtf8Line(limit: Long): String {
        // limit is the index of the line feed. A carriage return just before it is dropped and
        // both terminator bytes consumed, e.g. "ab\r\n" with limit 3 returns "ab" and consumes 4
        // bytes.
        if (limit > 0 && this[limit - 1L] == '\r'.code.toByte()) {
            val result = readUtf8(limit - 1L)
            skip(2L)
            return result
        }
        // Bare line feed: read limit bytes, then skip the single terminator byte.
        val result = readUtf8(limit)
        skip(1L)
        return result
    }

    /**
     * Walks the trie of [options] over the buffered bytes and returns the index of the
     * matched option, -1 if nothing matches, or -2 for truncated input when [selectTruncated] is set.
     */
    fun Buffer.selectPrefix(
        options: Options,
        selectTruncated: Boolean = false
    ): Int {
        // An empty buffer has no head segment.
        val head = this.head ?: return if (selectTruncated) -2 else -1

        var s: Segment? = head
        var data = head.data
        var pos = head.pos
        var limit = head.limit

        val trie = options.trie
        var triePos = 0
        var prefixIndex = -1

        navigateTrie@ while (true) {
            // Each trie node starts with two ints: a negative scan length or positive select
            // count, then the option index ending here or -1.
            val scanOrSelect = trie[triePos++]
            val possiblePrefixIndex = trie[triePos++]
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex
            }
            // Data ran out exactly at a node boundary; prefixIndex holds the longest match seen.
            if (s == null) break@navigateTrie

            val nextStep: Int
            if (scanOrSelect < 0) {
                // A run of bytes that must all match in order.
                val trieLimit = triePos + scanOrSelect * -1
                while (true) {
                    val byte = data[pos++].toInt() and 0xff
                    if (byte != trie[triePos++]) return prefixIndex
                    val scanComplete = triePos == trieLimit

                    // Segments form a circular list, so wrapping back to head means every buffered
                    // byte has been read.
                    if (pos == limit) {
                        // End of this segment, continue with the next one.
                        s = s!!.next!!
                        pos = s.pos
                        data = s.data
                        limit = s.limit
                        if (s === head) {
                            if (!scanComplete) break@navigateTrie // Ran out of data mid-scan.
                            s = null // We were exhausted.
                        }
                    }

                    if (scanComplete) {
                        nextStep = trie[triePos]
                        break
                    }
                }
            } else {
                // A choice between several bytes, each with its own next step.
                val byte = data[pos++].toInt() and 0xff
                val selectLimit = triePos + scanOrSelect
                while (true) {
                    if (triePos == selectLimit) return prefixIndex

                    if (byte == trie[triePos]) {
                        nextStep = trie[triePos + scanOrSelect]
                        if (pos == limit) {
                            // End of this segment, continue with the next one.
                            s = s!!.next!!
                            pos = s.pos
                            data = s.data
                            limit = s.limit
                            if (s === head) {
                                s = null // We were exhausted.
                            }
                        }
                        break
                    }
                    triePos++
                }
            }

            // Non-negative steps are option indexes, reached only by a full match.
            if (nextStep >= 0) return nextStep
            triePos = -nextStep // A negative step means "continue at this trie position".
        }

        // Input ended before a decision: truncated input gives -2 when requested, otherwise the
        // best prefix found.
        return if (selectTruncated) -2 else prefixIndex
    }
}
