/*
 * Hosts the SMS registration bottom sheet. It inflates the register layout and builds an
 * MvpComponent from the inflated view, with RegisterApiClient as the API and RegisterFlowNavigator
 * as the validation listener. It then binds an SmsPresenter and an SmsViewModel to that view. The
 * isRegister flag is read once from the arguments and feeds the binding, the presenter and the
 * view-model factory.
 */
package com.zalvolia.health.app.login.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.binding.AbstractRegisterBinding
import app.bridge.NativeUtils
import app.mvp.MvpComponent
import app.sms2.SmsController
import app.sms2.SmsPresenter
import app.sms2.SmsViewModel
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment
import com.hangseng.gbawellness.R

class RegisterFragment : BaseBottomSheetDialogFragment() {

    /**
     * Created on the first onCreateView and kept afterwards, so a recreated view reuses the
     * presenter built around the first component.
     */
    private var presenter: SmsController? = null

    private val viewModel: SmsViewModel by viewModels {
        RegisterViewModelFactory(this)
    }

    internal val isRegister: Boolean by lazy {
        // Falls back to true only when arguments is null. A bundle that lacks the key gives false
        // from getBoolean.
        arguments?.getBoolean(NativeUtils.a(5185)) ?: true
    }

    private val route: RegisterFlowNavigator by lazy {
        RegisterFlowNavigator(this)
    }

    private val model: RegisterApiClient by lazy {
        RegisterApiClient(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: AbstractRegisterBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_register,
            container,
            false
        )
        binding.enabled = isRegister
        val view = binding.registerView
        view.lifecycleOwner = this
        // The inflated view serves as the view, model as the API and route as the validation
        // listener, so the two lazy helpers are first created here.
        val component = MvpComponent<app.sms2.SmsView, app.sms2.SmsApi, app.sms2.SmsValidateListener>(view, model, route)
        if (presenter == null) {
            presenter = SmsPresenter(isRegister, component)
        }

        // The check above guarantees presenter is set before it is bound together with the view
        // model.
        view.bindViewModel(presenter!!, viewModel)
        return view
    }

    override fun showBy(
        manager: BaseBottomSheetDialogFragment,
        tag: String?,
        bundle: Bundle?,
    ) {
        super.showBy(manager, tag, bundle)
        // Arguments are replaced after super.showBy returns, so a null bundle clears any arguments
        // set earlier.
        this.arguments = bundle
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
