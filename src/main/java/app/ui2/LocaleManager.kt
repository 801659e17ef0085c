/*
 * Chooses and saves the app language. On construction it reads the saved value through
 * LanguageReader. If that value is empty, it picks one of three candidate codes from the device
 * locales, then writes the result back with LanguageWriter. localeFor maps a code to a Locale.
 * setLanguage changes the default locale and configuration, saves the code and posts an event. The
 * static helpers go through the instance field, which is set outside this class, and
 * getCurrentLocale uses the JVM default while that field is null.
 */
package app.ui2

import android.content.Context
import android.content.res.Resources
import android.os.LocaleList
import android.text.TextUtils
import app.bridge.AppInit
import app.bridge.NativeUtils
import com.zalvolia.health.tools.LifecycleData
import java.util.Locale

class LocaleManager(val context: Context) {

    companion object {
        init {
            AppInit.initialize()
        }

        @JvmField
        var instance: LocaleManager? = null

        /**
         * 获取当前Locale
         */
        fun getCurrentLocale(): Locale {
            return if (instance != null) {
                getInstance().getLocale()
            } else {
                Locale.getDefault()
            }
        }

        /**
         * 获取 LocaleManager 实例
         *
         * @return LocaleManager 的单例实例
         * @throws UninitializedPropertyAccessException 如果单例实例未初始化
         */
        fun getInstance(): LocaleManager {
            // Throws instead of creating an instance, so a caller unsure of setup should check
            // isInitialized first or use getCurrentLocale.
            return instance ?: throw UninitializedPropertyAccessException("instance")
        }

        fun languageData(): LifecycleData<Boolean> {
            // Each call returns a new LifecycleData on the "app-language" key, the same key
            // LanguageWriter writes.
            return LifecycleData<Boolean>(null, "app-language")
        }

        fun isEnglish(): Boolean {
            // Uses plain equality, so only "en" with no country counts: localeFor("en") gives
            // ENGLISH and true, while a default of en_US gives false.
            return getCurrentLocale() == Locale.ENGLISH
        }

        fun isInitialized(): Boolean = instance != null

        fun hasInstance(): Boolean = isInitialized()
    }

    object LocaleAccess {
        /**
         * The same check is offered as a function and as a property, and the JvmName stops the
         * getter from clashing with isEnglish() on the JVM.
         */
        fun isEnglish(): Boolean = LocaleManager.isEnglish()

        val isEnglish: Boolean
            @JvmName("isEnglishValue") get() = isEnglish()
    }

    /**
     * Used only for the read in init; every write creates a new EditablePreferences.
     */
    private val store: Lazy<EditablePreferences> = lazy { EditablePreferences(context) }

    /**
     * 当前语言
     */
    @JvmField
    var language: String

    init {
        // 从SharedPreferences获取语言设置，如果没有设置则使用系统语言
        val savedLanguage = store.value.read(LanguageReader) ?: ""

        language = if (TextUtils.isEmpty(savedLanguage)) {
            // 如果没有保存的语言设置，使用系统默认语言
            val systemLocales = Resources.getSystem().configuration.locales
            val firstChars = CharArray(7)
            firstChars[1] = (0xffffe367.toInt() xor 0xffffe30f.toInt()).toChar()
            firstChars[2] = (firstChars[1].code xor 0x45).toChar()
            firstChars[3] = (firstChars[1].code xor 0x20).toChar()
            firstChars[5] = (firstChars[2].code xor 0x43).toChar()
            firstChars[0] = (firstChars[3].code xor 0x32).toChar()
            firstChars[6] = (firstChars[5].code xor 0x1a).toChar()
            firstChars[4] = (firstChars[5].code xor 0xf).toChar()
            val firstCandidate = String(firstChars).intern()
            val secondChars = CharArray(7)
            secondChars[3] = (0xffffbb26.toInt() xor 0xffffbb6e.toInt()).toChar()
            secondChars[2] = (secondChars[3].code xor 0x65).toChar()
            secondChars[1] = (secondChars[3].code xor 0x20).toChar()
            secondChars[6] = (secondChars[3].code xor 0x3b).toChar()
            secondChars[4] = (secondChars[1].code xor 9).toChar()
            secondChars[5] = (secondChars[4].code xor 0xf).toChar()
            secondChars[0] = (secondChars[4].code xor 0x1b).toChar()
            val secondCandidate = String(secondChars).intern()
            val lastChars = CharArray(2)
            lastChars[1] = (0xffff9c2f.toInt() xor 0xffff9c41.toInt()).toChar()
            lastChars[0] = (lastChars[1].code xor 0xb).toChar()
            val lastCandidate = String(lastChars).intern()
            // The device locales are matched against the three candidate codes, and a null result
            // falls to lastCandidate.
            val firstMatch = systemLocales.getFirstMatch(
                arrayOf(
                    firstCandidate,
                    secondCandidate,
                    lastCandidate
                )
            )

            when {
                // TAIWAN equals TRADITIONAL_CHINESE (zh-TW), CHINA equals SIMPLIFIED_CHINESE
                // (zh-CN), and CHINESE is plain zh. Other matches go on to the prefix checks.
                firstMatch == Locale.TRADITIONAL_CHINESE || firstMatch == Locale.TAIWAN -> firstCandidate
                firstMatch == Locale.CHINA || firstMatch == Locale.CHINESE || firstMatch == Locale.SIMPLIFIED_CHINESE -> secondCandidate
                firstMatch != null -> {
                    val languageTag = firstMatch.toLanguageTag()
                    val prefixChars = CharArray(2)
                    prefixChars[1] = (0xffff92e7.toInt() xor 0xffff928f.toInt()).toChar()
                    prefixChars[0] = (prefixChars[1].code xor 0x12).toChar()
                    when {
                        // The checks run in order on the BCP-47 tag. The third prefix also maps to
                        // secondCandidate, and any other tag maps to lastCandidate.
                        languageTag?.startsWith(firstCandidate) == true -> firstCandidate
                        languageTag?.startsWith(secondCandidate) == true -> secondCandidate
                        languageTag?.startsWith(String(prefixChars).intern()) == true -> secondCandidate
                        else -> lastCandidate
                    }
                }

                else -> lastCandidate
            }
        } else {
            savedLanguage
        }

        // Writes even when the value came from storage, so the first run saves the detected
        // language.
        EditablePreferences(context).edit2(LanguageWriter(language))
    }

    /**
     * 获取当前Locale
     */
    fun getLocale(): Locale = localeFor(language)

    /**
     * Matches exact strings only: "en" gives ENGLISH, "zh-Hans" gives SIMPLIFIED_CHINESE and the
     * NativeUtils string gives TRADITIONAL_CHINESE. Any other code gets the JVM default locale.
     */
    fun localeFor(language: String): Locale {
        return when (language) {
            "en" -> {
                Locale.ENGLISH
            }

          (NativeUtils.a(6392)) -> {
                Locale.TRADITIONAL_CHINESE
            }

            "zh-Hans" -> {
                Locale.SIMPLIFIED_CHINESE
            }

            else -> {
                Locale.getDefault()
            }
        }
    }
    /**
     * 设置应用语言
     */
    fun setLanguage(language: String) {
        // Setting the current language again does nothing, so no event is sent.
        if (!TextUtils.equals(this.language, language)) {
            // 更新语言
            val locale: Locale = localeFor(language)
            // Changes the default for the whole process, which also changes the fallback in
            // localeFor.
            Locale.setDefault(locale)

            val configuration = context.resources.configuration
            configuration.setLocale(locale)
            configuration.setLocales(LocaleList(locale))
            context.createConfigurationContext(configuration)

            // 保存语言设置
            this.language = language
            // Saving after the field is set keeps storage and field in step, and then languageData
            // notifies observers with true.
            EditablePreferences(context).edit2(LanguageWriter(language))
            // 发送语言切换事件
            languageData().notifyValue(true)
        }
    }
}
