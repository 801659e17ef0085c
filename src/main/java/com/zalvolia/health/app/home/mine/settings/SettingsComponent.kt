/*
 * Handles the settings screen's language and logout buttons, and acts as the LogoutView for a
 * LogoutPresenter. The language picker stores the chosen language in LocaleManager, then shows a
 * toast read from a context built with the new locale. Logout first asks for confirmation.
 * Confirming calls presenter.logout, and the presenter then drives showLoading, hideLoading and
 * executeLogout. The companion gives outside code access to the private presenter.
 */
package com.zalvolia.health.app.home.mine.settings

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import android.util.AttributeSet
import android.view.View
import app.common.api.EntranceData
import app.common.api.IntentProxyFactory
import app.binding.DataCardsBinding
import com.zalvolia.health.app.home.mine.settings.language.LanguagePickerDialogFragment
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.hangseng.gbawellness.R
import app.dialog.listeners.PromptDialogLauncher
import image.FragmentHelper
import java.util.Locale
import app.ui2.LocaleManager
import app.settings.DismissDialogAction
import app.settings.LogoutApi
import app.settings.LogoutContract
import app.settings.LogoutPresenter
import app.settings.LogoutView
import app.settings.Navigator
import app.mvp.MvpComponent
import app.profile2.SuccessToast

class SettingsComponent(context: Context, attrs: AttributeSet?) : BaseComponent(context, attrs),
	LogoutView {
	private val model by lazy { SettingsLogoutApi(this) }

	/**
	 * This and route each call createForContext separately, so the presenter and the component
	 * each get their own Navigator proxy.
	 */
	private val presenterOwner by lazy {
		MvpComponent<LogoutView, LogoutApi, Navigator>(
			this,
			model,
			IntentProxyFactory.createForContext(context, Navigator::class.java)
		)
	}

	private val promptDialog by lazy { PromptDialogLauncher() }

	private val presenter: LogoutContract by lazy { LogoutPresenter(presenterOwner) }

	private val route by lazy { IntentProxyFactory.createForContext(context, Navigator::class.java) }

	private val loadingDialog by lazy { LoadingAnimationDialog(context) }

	private val dataBinding by lazy { inflateBinding<DataCardsBinding>(R.layout.fragment_settings, null) }

	/**
	 * The cast throws ClassCastException if the component is not inside a SettingsFragment.
	 */
	private val fragment by lazy { FragmentHelper.findFragment(this) as SettingsFragment }

	override fun onClick(view: View) {
		when (view.id) {
			R.id.language -> {
				val dialogFragment = LanguagePickerDialogFragment()
				// The toast string is read from a configuration context built with the new locale,
				// so it appears in the chosen language even though context itself still carries
				// its earlier configuration. If LocaleManager.instance is null,
				// Locale.getDefault() is used.
				dialogFragment.fn = { _, language ->
					LocaleManager.getInstance().setLanguage(language)
					val targetLocale = LocaleManager.instance?.getLocale() ?: Locale.getDefault()
					val configuration = Configuration(context.resources.configuration).apply {
						setLocale(targetLocale)
						setLocales(LocaleList(targetLocale))
					}
					val localeContext = context.createConfigurationContext(configuration)
					val message = localeContext.getString(R.string.change_successfully)
					SuccessToast(context).showToast(message)
				}
				dialogFragment.show(fragment.childFragmentManager, null)
			}
			R.id.tv_logout -> {
				// The app name is put into the title's format argument.
				val title =
					context.getString(R.string.confirm_logout_title, context.getString(R.string.app_name))
				promptDialog.setTitle(title)
				val content = context.getString(R.string.confirm_logout_content)
				promptDialog.setContent(content)
				promptDialog.setCancelButton(
					context.getString(R.string.cancel),
					DismissDialogAction
				)
				// Only the confirm button starts logout, and cancel just dismisses through
				// DismissDialogAction.
				promptDialog.setConfirmButton(
					context.getString(R.string.logout)
				) { presenter.logout() }
				promptDialog.show(fragment.childFragmentManager)
			}
		}
	}

	override fun executeLogout() {
		// Posts false to the value from EntranceData.FACTORY.create(false), then navigates to main
		// tab index 0.
		EntranceData.FACTORY.create(false).postValue(false)
		route.gotoMainTab(0)
	}

	override fun showLoading() {
		loadingDialog.show()
	}

	override fun hideLoading() {
		loadingDialog.dismiss()
	}

	companion object {
		/**
		 * Exposes the private lazy presenter, so calling this also creates the presenter if it
		 * does not exist yet.
		 */
		fun extractPresenter(component: SettingsComponent): LogoutContract = component.presenter
	}
}
