/*
 * Builds the settings screen: onCreateView inflates a data-bound layout tied to a title view
 * model, with this fragment as click handler, and onClick sends each tapped row to a Navigator
 * proxy, a language picker dialog or a logout confirmation. Logout runs through an MVP presenter
 * that receives this fragment as its LogoutView, so showLoading, hideLoading and executeLogout are
 * the callbacks that end that flow. A chosen language is passed to PreventFlickerActivity through
 * its shared static fields rather than applied here.
 */
package com.zalvolia.health.app.home.mine.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.common.api.EntranceData
import app.common.api.IntentProxyFactory
import androidx.databinding.DataBindingUtil
import app.binding.DataCardsBinding
import app.dialog.listeners.PromptDialogLauncher
import app.listeners.SessionManager
import app.mvp.MvpComponent
import app.settings.LogoutApi
import app.settings.LogoutContract
import app.settings.LogoutPresenter
import app.settings.LogoutView
import app.settings.Navigator
import app.settings.SettingsTitleViewModel
import app.ui2.LocaleManager
import com.zalvolia.health.app.PreventFlickerActivity
import com.zalvolia.health.app.home.mine.settings.language.LanguagePickerDialogFragment
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.hangseng.gbawellness.R

// 设置
class SettingsFragment : BaseFragment(), LogoutView {

    internal val viewModel by viewModels<SettingsTitleViewModel>()

    private val model: SettingsFragmentLogoutApi by lazy {
        SettingsFragmentLogoutApi(this)
    }

    /**
     * Bundles this fragment as the view, the logout model and a separate Navigator proxy for the
     * presenter; it is only built on first use of presenter, while the fragment is attached.
     */
    private val presenterOwner: MvpComponent<LogoutView, LogoutApi, Navigator> by lazy {
        MvpComponent(this, model, IntentProxyFactory.createForFragment(this, Navigator::class.java))
    }

    private val presenter: LogoutContract by lazy {
        LogoutPresenter(presenterOwner)
    }

    private val route: Navigator by lazy {
        IntentProxyFactory.createForFragment(this, Navigator::class.java)
    }

    /**
     * Lazy so requireContext runs only on the first showLoading call, which must happen while the
     * fragment is attached or requireContext throws.
     */
    private val loadingDialog: LoadingAnimationDialog by lazy {
        LoadingAnimationDialog(this.requireContext())
    }

    private val promptDialog: PromptDialogLauncher by lazy {
        PromptDialogLauncher()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: DataCardsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        // Set before the binding is wired so the title shows the current language name;
        // lifecycleOwner lets the binding follow later titleState changes.
        viewModel.titleState.value = getLanguageName()
        binding.lifecycleOwner = viewLifecycleOwner
        binding.weightListener = viewModel
        binding.profileModel = this

        // The top bar text shows only for a non-empty session token; a null or empty token hides
        // it.
        val token = SessionManager.instance.token
        if (!TextUtils.isEmpty(token)) {
            binding.topBarText.visibility = View.VISIBLE
        } else {
            binding.topBarText.visibility = View.GONE
        }

        return binding.root
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.account -> {
                route.openAccountSettings()
            }
            R.id.language -> {
                LanguagePickerDialogFragment()
                    .apply {
                        fn = { option: String, language: String ->
                            val context = this@SettingsFragment.requireContext()
                            val callback = ApplyLanguageAction(this@SettingsFragment, option, language)
                            // Launch the flicker guard only when none is running or starting
                            if (PreventFlickerActivity.currentInstance == null && !PreventFlickerActivity.isActive) {
                                // The flag is set before startActivity so a second pick made
                                // before the activity exists cannot launch another; the callback
                                // reaches the activity through a static field, not through the
                                // Intent.
                                PreventFlickerActivity.isActive = true
                                PreventFlickerActivity.pendingCallback = callback
                                context.startActivity(Intent(context, PreventFlickerActivity::class.java))
                            }
                        }
                    }
                    .show(childFragmentManager, null)
            }
            R.id.message -> {
                route.openMessageSettings()
            }
            R.id.advertise -> {
                route.openAdvertiseSettings()
            }
            R.id.tv_logout -> {
                logout()
            }
        }
    }


    /**
     * Maps the LocaleManager language tag to the fixed order of the language_name array, so
     * zh-Hans picks index 1; any other tag gives an empty title.
     */
    private fun getLanguageName(): String {
        val languageMgr = LocaleManager.getInstance()
        val languageArray = requireContext().resources.getStringArray(R.array.language_name)
        return when (languageMgr.language) {
            "zh-Hant" -> {
                languageArray[0]
            }
            "zh-Hans" -> {
                languageArray[1]
            }
            "en" -> {
                languageArray[2]
            }
            else -> {
                ""
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun logout() {
        // The app name fills the format argument of the confirmation title.
        val title = getString(
            R.string.confirm_logout_title,
            getString(R.string.app_name)
        )
        promptDialog.setTitle(title)
        val content = getString(R.string.confirm_logout_content)
        promptDialog.setContent(content)
        val cancel = getString(R.string.cancel)
        promptDialog.setCancelButton(cancel) { dialog ->
            dialog.dismiss()
        }
        val confirm = getString(R.string.logout)
        // Only the confirm button starts the presenter's logout, and it dismisses the dialog
        // first.
        promptDialog.setConfirmButton(confirm) { dialog ->
            dialog.dismiss()
            presenter.logout()
        }
        promptDialog.show(childFragmentManager)
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    /**
     * Posts false to the entrance data made by the factory, then navigates to main tab 0.
     */
    override fun executeLogout() {
        val reminder = EntranceData.FACTORY.create(false)
        reminder.postValue(false)
        route.gotoMainTab(0)
    }
}
