/*
 * Handles a language choice. It sets the fragment's title state to the chosen name and passes the
 * code to LocaleManager. It then builds a context configured for the resulting locale, so the
 * confirmation text is read in the new language, shows that text as a success toast, and finishes
 * the current PreventFlickerActivity if one exists.
 */
package com.zalvolia.health.app.home.mine.settings

import android.content.res.Configuration
import android.os.LocaleList
import com.zalvolia.health.app.PreventFlickerActivity
import com.hangseng.gbawellness.R
import app.profile2.SuccessToast
import app.ui2.LocaleManager

/**
 * 切换语言：保存所选语言，用新语言提示切换成功并关闭过渡页
 */
class ApplyLanguageAction(
    private val fragment: SettingsFragment,
    private val languageName: String,
    private val languageCode: String
) :
    () -> Unit {

    override fun invoke() {

        fragment.viewModel.titleState.value = languageName

        LocaleManager.getInstance().setLanguage(languageCode)
        val context = fragment.requireContext()


        //获取最新设置的语言
        val newLocale = LocaleManager.getInstance().getLocale()

        //创建新Configuration
        val newConfig = Configuration(context.resources.configuration)
        //设置新的语言编码
        newConfig.setLocale(newLocale)
        newConfig.setLocales(LocaleList(newLocale))

        // The fragment's own resources still resolve against the previous locale, so the string
        // has to be looked up through this derived context.
        val newContext = context.createConfigurationContext(newConfig)

        //获取新语言的字符
        val successful2 = newContext.getString(R.string.change_successfully)
        SuccessToast(fragment.requireContext()).showToast(successful2)

        PreventFlickerActivity.currentInstance?.finish()
    }
}
