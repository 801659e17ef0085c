/*
 * Custom view that lazily inflates the view_verify_pwd layout and hands its form listener and form
 * model to a MobileChangeViewModel and an optional FormModel.
 */
package com.zalvolia.health.app.home.mine.profile.mobile

import android.content.Context
import android.util.AttributeSet
import app.binding.InputFieldBinding
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.hangseng.gbawellness.R
import app.input.model.FormModel
import app.input.model.MobileChangeViewModel

class VerifyPwdComponent(context: Context, attrs: AttributeSet?) :
    BaseComponent(context, attrs) {

    companion object {
        const val NONE = 0
    }

    private val loadingDialog by lazy { LoadingAnimationDialog(context) }

    private val dataBinding by lazy {
        inflateBinding<InputFieldBinding>(R.layout.view_verify_pwd, null)
    }

    /**
     * Reads the component's lifecycleOwner at call time, so that owner has to be set first. The
     * first call also inflates the binding, and a null formModel is passed straight through.
     */
    fun bindViewModel(viewModel: MobileChangeViewModel, formModel: FormModel?) {
        dataBinding.lifecycleOwner = lifecycleOwner
        dataBinding.formListener = viewModel
        dataBinding.formModel = formModel
    }
}
