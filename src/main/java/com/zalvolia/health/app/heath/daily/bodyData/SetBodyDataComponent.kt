/*
 * Fills a small input dialog where the user edits one body measurement. The fragment's arguments
 * give the item (1 for height, 2 for weight) and the current value. bindViewModel then fills the
 * view model, attaches it and the presenter to the data binding, and limits the input. The
 * presenter reports back through the loading, error and success callbacks. On success, a toast is
 * shown and the fragment is closed.
 */
package com.zalvolia.health.app.heath.daily.bodyData

import android.content.Context
import android.text.InputFilter
import android.widget.EditText
import app.network.ApiException
import app.binding.InputBinding
import input.InputViewModel
import bodydata.SetBodyDataPresenter
import bodydata.SetBodyDataPresenterContract
import bodydata.SetBodyDataView
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.hangseng.gbawellness.R
import image.FragmentHelper.fragmentOf
import app.quadedor.ui.CardInputFilter
import app.mvp.MvpComponent
import app.common.api.showErrorToast
import app.profile2.SuccessToast
import app.activity.ViewRunnable
import click.ViewClickBinder

class SetBodyDataComponent(context: Context) : BaseComponent(context, null),
    SetBodyDataView {

    companion object {
        /**
         * Used when the fragment has no arguments. It matches neither branch in bindViewModel, so
         * the title, hint and unit are left unset.
         */
        const val INITIAL_INDEX = 0
    }

    private val model: BodyDataRepository by lazy { BodyDataRepository(this) }
    /**
     * Cast to SetBodyDataFragment. It throws if this view is hosted by any other fragment type.
     */
    private val fragment: SetBodyDataFragment by lazy { fragmentOf(this) as SetBodyDataFragment }
    private val item : Int by lazy { fragment.arguments?.getInt(app.bridge.Y.a(4152)) ?: INITIAL_INDEX }
    /**
     * Falls back to empty text when there are no arguments or no value.
     */
    private val value: String by lazy { fragment.arguments?.getString(SetBodyDataFragment.PARAMS_VALUE) ?: "" }
    private val presenterOwner: MvpComponent<SetBodyDataView, SetBodyDataPresenterContract, Void> by lazy {
        MvpComponent<SetBodyDataView, SetBodyDataPresenterContract, Void>(
            this@SetBodyDataComponent,
            model,
            null
        )
    }
    /**
     * Built with the same item index that bindViewModel switches on.
     */
    private val presenter: SetBodyDataPresenter by lazy { SetBodyDataPresenter(presenterOwner, item) }
    private val loading: LoadingAnimationDialog by lazy { LoadingAnimationDialog(context) }
    /**
     * Inflated on first access, which happens in bindViewModel.
     */
    private val dataBinding: InputBinding by lazy {
        inflateBinding<InputBinding>(
            R.layout.fragment_set_body_data, null
        )
    }

    fun bindViewModel(viewModel: InputViewModel) {
        viewModel.originalText = value
        when (item) {
            1 -> {
                viewModel.title = context.getString(R.string.record_height)
                viewModel.hint = context.getString(R.string.height)
                viewModel.labelDetail = context.getString(R.string.height_unit)
            }
            2 -> {
                viewModel.title = context.getString(R.string.record_weight)
                viewModel.hint = context.getString(R.string.weight)
                viewModel.labelDetail = context.getString(R.string.weight_unit)
            }
        }

        // originalText and inputText both start from the same passed value.
        viewModel.inputText.value = value
        dataBinding.setLifecycleOwner(lifecycleOwner)
        dataBinding.setViewModel(viewModel)
        // The presenter is the binding's callback, so input actions reach it directly.
        dataBinding.setCallback(presenter)
        ViewClickBinder.bind(dataBinding.clearButton) { fragment.dismissAllowingStateLoss() }
        // After CardInputFilter.DEFAULT, at most 3 characters are kept, so typing "1755" stops at
        // "175".
        dataBinding.inputField.filters = arrayOf(CardInputFilter.DEFAULT, InputFilter.LengthFilter(3))
        // Posted so it runs later on the UI thread, after the current layout pass.
        findViewById<EditText>(com.zalvolia.health.R.id.edt_input).post(ViewRunnable(this))
    }

    override fun showError(e: ApiException) {
        context.showErrorToast(e)
    }

    override fun hideLoading() {
        loading.dismiss()
    }

    /**
     * dismissAllowingStateLoss closes the dialog even after its state has been saved.
     */
    override fun onChangeSuccess() {
        SuccessToast(context).showTextRes(R.string.change_successfully)
        fragment.dismissAllowingStateLoss()
    }

    override fun showLoading() {
        loading.show()
    }
}
