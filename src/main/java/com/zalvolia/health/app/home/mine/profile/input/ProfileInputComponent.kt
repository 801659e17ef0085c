/*
 * A custom view for one profile input field that is tied to a FormViewModel and a callbacks
 * object, and that shows loading and error feedback. bind() keeps both references and puts the
 * view model into the lazily inflated binding. It caps the input length when the view model allows
 * it, then sends commit-button clicks to a ClickDispatcher built from the same pair. The loading
 * dialog is only created the first time it is shown or dismissed.
 */
package com.zalvolia.health.app.home.mine.profile.input

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.binding.EditFieldBinding
import com.zalvolia.health.R
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.hangseng.gbawellness.R as LayoutR
import app.common.api.showErrorToast
import app.article.list.ClickDispatcher
import app.network.ApiException
import app.profile3.FormViewModel
import app.profile3.LoadingView
import app.profile3.ProfileInputPresenter as ProfileInputCallbacks
import app.ui.Toaster
import click.ViewClickBinder

class ProfileInputComponent(context: Context, attrs: AttributeSet?) :
    BaseComponent(context, attrs), LoadingView {

    /**
     * Maps view ids to views already found; an id that isn't found is never stored, so it is
     * searched for again on every call.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    private var callbacks: ProfileInputCallbacks? = null

    /**
     * The first read inflates view_profile_input; bind reads it before looking up tv_commit, so
     * that lookup runs after inflation.
     */
    private val dataBinding: EditFieldBinding by lazy {
        inflateBinding(
            LayoutR.layout.view_profile_input,
            null
        ) as EditFieldBinding
    }

    private val loadingDialog: LoadingAnimationDialog by lazy {
        LoadingAnimationDialog(context)
    }

    private var viewModel: FormViewModel? = null

    fun bind(callbacks: ProfileInputCallbacks?, viewModel: FormViewModel) {
        this.callbacks = callbacks
        this.viewModel = viewModel
        dataBinding.apply {
            inputHandler = viewModel
            lifecycleOwner = this@ProfileInputComponent.lifecycleOwner
            // A negative selectedIndex leaves the existing filters alone; a value of 20 limits the
            // field to 20 characters.
            if (viewModel.selectedIndex >= 0) {
                inputField.filters =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(viewModel.selectedIndex))
            }
        }
        // The cast throws if tv_commit is not found, so bind needs a layout that contains it.
        val commitButton: TextView = findCachedView(R.id.tv_commit) as TextView
        ViewClickBinder.bind(commitButton, ClickDispatcher(viewModel, callbacks))
    }

    override fun dismissDialog() {
        // Shows nothing until bind has set a view model, or while its token is null; 0 is passed
        // as the toast duration.
        viewModel?.token?.let {
            Toaster.makeToast(context, it, 0).show()
        }
    }

    override fun showLoading() = loadingDialog.show()

    override fun hideLoading() = loadingDialog.dismiss()

    override fun showErrorTips(errorResp: ApiException?) {
        // A null error shows no toast.
        errorResp?.let { this.context.showErrorToast(it) }
    }

    private fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }


    companion object {
        val defaultFlag = 0
    }


}
