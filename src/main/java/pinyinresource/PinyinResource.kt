package pinyinresource

import net.sourceforge.pinyin4j.multipinyin.Trie

/**
 * The pinyin dictionary of the pinyin4j library as one trie: each character's code (uppercase
 * hex) leads to its readings, and multi-character words continue through the next trie. Loaded
 * once, on first use, from the dictionary files the library jar carries.
 */
class PinyinResource private constructor() {

    val trie: Trie = Trie().apply {
        PinyinResource::class.java.getResourceAsStream("/pinyindb/unicode_to_hanyu_pinyin.txt")?.use { load(it) }
        PinyinResource::class.java.getResourceAsStream("/pinyindb/multi_pinyin.txt")?.use { loadMultiPinyin(it) }
        loadMultiPinyinExtend()
    }

    object Holder {
        val instance = PinyinResource()
    }
}
