/*
 * Lets the user replace the account's mobile number with a verified new one. The component
 * inflates its form, wires it to a shared SmsViewModel and sends form callbacks to a
 * PhoneBindPresenterImpl built over ChangeMobileRepository and ChangeMobileHelper. The presenter
 * answers through the PhoneBindView methods: it shows or hides loading, writes error text into the
 * view model, restarts the code timer, and on success closes the host activity. bindViewModel must
 * run before any of those callbacks, because they read the lateinit viewModel.
 */
package com.zalvolia.health.app.home.mine.profile.mobile.change

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.common.api.getApiErrorMessage
import areacode.AreaCodeAdapter
import app.binding.FormBaseBinding
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.hangseng.gbawellness.R
import image.FragmentHelper
import app.mvp.MvpComponent
import app.network.ApiException
import app.account.phonebind.PhoneBindApi
import app.account.phonebind.PhoneBindPresenterImpl
import app.account.phonebind.PhoneBindView
import app.sms2.SmsViewModel
import app.profile2.SuccessToast
import app.common.intent.IntentProvider

class ChangeMobileComponent @JvmOverloads constructor(context: Context) : BaseComponent(context, null),
	PhoneBindView {
	private val loadingDialog by lazy { LoadingAnimationDialog(context) }

	private val dataBinding by lazy { inflateBinding<FormBaseBinding>(R.layout.fragment_change_mobile, null) }

	private val adapter by lazy { AreaCodeAdapter(context) }

	/**
	 * The cast throws ClassCastException if the nearest fragment is not a ChangeMobileFragment.
	 */
	private val fragment by lazy { FragmentHelper.findFragment(this) as ChangeMobileFragment }

	/**
	 * Only bindViewModel sets this, so the view callbacks throw
	 * UninitializedPropertyAccessException if they run first.
	 */
	lateinit var viewModel: SmsViewModel
		private set

	private val timer by lazy { VerificationCodeTimer(this, context) }

	private val model by lazy { ChangeMobileRepository() }

	private val route by lazy { ChangeMobileHelper(this) }

	private val presenterOwner by lazy {
		MvpComponent<PhoneBindView, PhoneBindApi, Any?>(
			this,
			model,
			route
		)
	}

	/**
	 * Becomes an empty string when the fragment has no arguments or the key is absent.
	 */
	private val commitId by lazy {
		fragment.arguments?.getString(app.bridge.Y.a(2106)) ?: ""
	}

	/**
	 * The first access happens in bindViewModel, and the !! throws there if lifecycleOwner is
	 * still null.
	 */
	private val presenter by lazy {
		PhoneBindPresenterImpl(
			presenterOwner, lifecycleOwner!!, commitId
		)
	}

	fun bindViewModel(viewModel: SmsViewModel) {
		this.viewModel = viewModel

		dataBinding.lifecycleOwner = lifecycleOwner
		dataBinding.viewModel = viewModel
		dataBinding.callbacks = presenter

		dataBinding.spinner.adapter = adapter

		with(fragment) {
			arguments?.let {
				val mobile = it.getString("registerMobile") ?: ""
				val areaCode = it.getString("areaCode") ?: ""
				// For example, areaCode "852" and mobile "91234567" show "852 91234567". Missing
				// values become empty strings, leaving a stray space.
				val textContent = "$areaCode $mobile"
				dataBinding.tvLabelFive.text = textContent
			}
		}

		// Each value emitted by countdown is passed as the adapter index for the length limit.
		viewModel.countdown.observe(lifecycleOwner!!) {
			limitInputLength(viewModel, it)
		}

		viewModel.confirmEnabled.value = true

		viewModel.tips.value = context.getString(R.string.bind_mobile_get_verification)
	}

	// The selected area code decides how long the phone number may be
	private fun limitInputLength(viewModel: SmsViewModel, index: Int) {
		val (prefix, maxLength) = adapter.getAreaCode(index)
		viewModel.maxLength.value = maxLength
		val phone = viewModel.phoneText.value ?: ""
		val trueLength = TextUtils.getTrimmedLength(phone)
		// With maxLength 8, "123456789" has a trimmed length of 9 and is cut to "12345678". The
		// cut applies to the raw string, not the trimmed one.
		if (trueLength > maxLength) {
			viewModel.phoneText.value = phone.substring(0, maxLength)
		}
		viewModel.lastPhone = prefix
	}

	override fun onParentDetached(component: IntentProvider, parent: IntentProvider?) {
		timer.cancel()
	}

	override fun showSendCodeError(error: ApiException?) {
		// A null error returns early and leaves the view model unchanged.
		val message = getApiErrorMessage(context, error ?: return)

		viewModel.updateCode(message)
	}

	override fun showBindError(error: ApiException?) {
		val message = getApiErrorMessage(context, error ?: return)

		viewModel.confirmText.value = message
		// A bind failure shows its message in confirmText and sets passwordVisible to true.
		viewModel.passwordVisible.value = true
	}

	override fun showInvalidInput() {
		val message = context.getString(R.string.phone_num_format_error)

		viewModel.updateCode(message)
	}

	override fun onBindSuccess() {
		SuccessToast(context).showTextRes(R.string.change_successfully)

		// If the fragment is detached, activity is null, so no result is set and nothing finishes.
		fragment.activity?.let {
			it.setResult(Activity.RESULT_OK)
			it.finish()
		}
	}

	override fun showLoading() {
		loadingDialog.show()
	}

	override fun hideLoading() {
		loadingDialog.dismiss()
	}

	override fun resetGetCode() {
		// Cancelling first makes start begin a fresh countdown instead of running alongside the
		// old one.
		timer.cancel()
		timer.start()
	}
}
