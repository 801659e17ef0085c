/*
 * Holds one friend entry (id, name, mobile, icon index) and lazily derives an index letter from
 * the name. To build it, the code walks the trimmed name and matches the longest run of characters
 * it can find in a shared pinyin dictionary trie. Each match becomes formatted syllables, while an
 * unmatched character is copied as it is. The first character of the joined result is kept only if
 * it is a cased letter; otherwise the initial is "#". Equality and hashing use only the four
 * constructor values.
 */
package app.friend2

import app.bridge.Y
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat as PrefsReader
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination as PinyinFormatException
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType as CaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType as ToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType as VCharType
import pinyinresource.PinyinResource
import net.sourceforge.pinyin4j.multipinyin.Trie as PinyinTrie
import java.io.Serializable
import java.util.Locale

class FriendBean(
        val uid: Int,
        val name: String,
        val mobile: String,
        val iconIndex: Int
) : Serializable {
    /**
     * Mutable and left out of equals, hashCode and toString, so two beans that differ only here
     * are equal.
     */
    var sortOrder = 0

    /** First letter of the name's pinyin, or "#" when it does not start with a letter. */
    val initial by lazy {
        // Computed on first access and then cached. Only the case type is set here, so tone and
        // v-character handling follow the format's own defaults.
        val format = PrefsReader()
        format.caseType = CaseType.UPPERCASE
        val resource = PinyinResource.Holder.instance
        val builder = StringBuilder()
        // Appended after each syllable.
        val separator = Y.a(1552)
        var result: String
        val trimmed = name.trim()
        if (trimmed.isNotEmpty()) {
            val chars = trimmed.toCharArray()
            var start = 0
            // Each pass consumes one dictionary match or one unmatched character, then moves start
            // past it at the bottom of the loop.
            while (start < chars.size) {
                var pinyin: String? = null
                var ch = chars[start]
                var node: PinyinTrie? = resource.trie
                var index = start
                var end = start
                // Longest match of the characters from start in the dictionary trie
                do {
                    // Trie keys are the upper-case hex of the char code, e.g. 'A' (65) looks up
                    // "41"; a null result ends the walk.
                    node = node!!.get(Integer.toHexString(ch.code).uppercase())
                    if (node != null) {
                        val value = node.pinyin
                        if (value != null) {
                            pinyin = value
                            // Records the deepest node that carries a reading, so a longer match
                            // replaces a shorter one and end marks its last character.
                            end = index
                        }
                        node = node.nextTire
                    }
                    index++
                    if (index >= chars.size) {
                        break
                    }
                    ch = chars[index]
                } while (node != null)
                if (pinyin == null) {
                    // No entry for this character: it is appended upper-cased, with no separator
                    // after it.
                    builder.append(chars[start].uppercaseChar())
                } else {
                    // The stored value lists readings inside parentheses, e.g. "(a1,b2)" gives a1
                    // and b2; trailing empty pieces are dropped.
                    val readings = pinyin.substring(pinyin.indexOf("(") + 1, pinyin.lastIndexOf(")"))
                            .split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    // For a multi-character match every reading is appended, each followed by the
                    // separator.
                    for (reading in readings) {
                        var syllable = reading
                        val toneType = format.toneType
                        if (toneType == ToneType.WITH_TONE_MARK) {
                            val vCharType = format.vCharType
                            if (vCharType == VCharType.WITH_V || vCharType == VCharType.WITH_U_AND_COLON) {
                                // The exception escapes the lazy initializer, so reading initial
                                // throws and the next access tries the computation again.
                                throw PinyinFormatException("tone marks cannot be added to v or u:")
                            }
                        }
                        if (toneType == ToneType.WITHOUT_TONE) {
                            syllable = syllable.replace("[1-5]".toRegex(), separator)
                        } else if (toneType == ToneType.WITH_TONE_MARK) {
                            syllable = syllable.replace("u:", "v").lowercase(Locale.getDefault())
                            if (syllable.matches("[a-z]*[1-5]?".toRegex())) {
                                if (syllable.matches("[a-z]*[1-5]".toRegex())) {
                                    // The tone is the trailing digit; the digit is cut off when
                                    // the marked vowel is inserted below.
                                    val tone = Character.getNumericValue(syllable[syllable.length - 1])
                                    var markIndex = syllable.indexOf('a')
                                    val indexOfE = syllable.indexOf('e')
                                    val indexOfOu = syllable.indexOf("ou")
                                    val vowel: Char
                                    // An 'a' takes the mark before an 'e', which comes before the
                                    // 'o' of "ou"; e.g. "hao3" marks index 1.
                                    if (markIndex != -1) {
                                        vowel = 'a'
                                    } else if (indexOfE != -1) {
                                        markIndex = indexOfE
                                        vowel = 'e'
                                    } else if (indexOfOu != -1) {
                                        markIndex = indexOfOu
                                        vowel = 'o'
                                    } else {
                                        // Otherwise the last vowel takes the mark
                                        var last = syllable.length - 1
                                        while (last >= 0 && !syllable[last].toString().matches("[aeiouv]".toRegex())) {
                                            last--
                                        }
                                        if (last >= 0) {
                                            markIndex = last
                                            vowel = syllable[last]
                                        } else {
                                            // '$' records that no vowel was found, so the syllable
                                            // is left unchanged, digit included.
                                            markIndex = -1
                                            vowel = '$'
                                        }
                                    }
                                    if (vowel != '$' && markIndex != -1) {
                                        val marked = "\u0101\u00e1\u0103\u00e0a\u0113\u00e9\u0115\u00e8e\u012b\u00ed\u012d\u00eci\u014d\u00f3\u014f\u00f2o\u016b\u00fa\u016d\u00f9u\u01d6\u01d8\u01da\u01dc\u00fc"[
                                                "aeiouv".indexOf(vowel) * 5 + (tone - 1)]
                                        // Rebuilds the syllable around the marked vowel, turning
                                        // every other v into ü and dropping the trailing tone
                                        // digit.
                                        syllable = syllable.substring(0, markIndex).replace("v", "\u00fc") + marked +
                                                syllable.substring(markIndex + 1, syllable.length - 1).replace("v", "\u00fc")
                                    }
                                } else {
                                    syllable = syllable.replace("v", "\u00fc")
                                }
                            }
                        }
                        val vCharType = format.vCharType
                        if (vCharType == VCharType.WITH_V) {
                            syllable = syllable.replace("u:", "v")
                        } else if (vCharType == VCharType.WITH_U_UNICODE) {
                            syllable = syllable.replace("u:", "\u00fc")
                        }
                        if (format.caseType == CaseType.UPPERCASE) {
                            syllable = syllable.uppercase(Locale.getDefault())
                        }
                        builder.append(syllable)
                        builder.append(separator)
                        // A single character keeps only its first reading
                        if (start == end) {
                            break
                        }
                    }
                }
                // end equals start when nothing matched, so the scan always advances by at least
                // one character.
                start = end + 1
            }
            builder.setLength(builder.length)
            result = builder.toString()
        } else {
            result = separator
        }
        // True only for a blank name; the name itself is used instead.
        if (result == separator) {
            // The upper-cased raw name then supplies the first character.
            result = name.uppercase(Locale.getDefault())
        }
        // An empty result yields "#". Otherwise the first character counts only if it has case, so
        // digits, punctuation or an unmatched uncased character also give "#".
        val first = if (result.isNotEmpty()) result.substring(0, 1) else "#"
        if (first.first().isUpperCase() || first.first().isLowerCase()) first else "#"
    }

    /**
     * Compares the four constructor values. The lazy initial and sortOrder are left out, which
     * keeps equals consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FriendBean) return false
        if (uid != other.uid) return false
        if (name != other.name) return false
        if (mobile != other.mobile) return false
        if (iconIndex != other.iconIndex) return false
        return true
    }

    /**
     * A 31-multiplier fold over the same four fields that equals compares, so equal beans hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + mobile.hashCode()
        result = 31 * result + iconIndex.hashCode()
        return result
    }

    override fun toString(): String =
        "FriendBean(uid=$uid, name=$name, mobile=$mobile, iconIndex=$iconIndex)"
}
