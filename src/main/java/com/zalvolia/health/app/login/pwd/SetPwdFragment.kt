/*
 * A bottom-sheet fragment that builds the set-password screen. It inflates the layout and hands
 * the embedded component, an API model and a router callback to an MVP holder. It then creates a
 * LoginPresenter from the fragment arguments and links the component, view model and binding
 * together. Taps on the title and help text go to SetPwdClickListener, each with its own index.
 * showBy replaces the arguments only when a non-null bundle is given.
 */
package com.zalvolia.health.app.login.pwd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import annotations.ClassBinding
import annotations.SourceKey
import app.binding.SetPwdBinding
import com.zalvolia.health.app.mgm.Integral50Activity
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment
import com.hangseng.gbawellness.R
import app.common.api.KeyBox
import app.common.api.IntentProxyFactory
import app.login3.AuthApi
import app.login3.InputFormViewModel
import app.login3.LoginPresenter
import app.login3.SetPwdClickListener
import app.mvp.MvpComponent
import app.bridge.Y
import click.ViewClickBinder

class SetPwdFragment : BaseBottomSheetDialogFragment() {

    companion object

    private val model: AuthApi by lazy {
        SetPwdApiImpl(this)
    }

    private val route: SetPwdCallback by lazy {
        // The intent proxy is wrapped in lazy, so it is created only when the callback first needs
        // it, not when the route itself is built.
        SetPwdCallback(this, lazy { IntentProxyFactory.createForFragment(this, Router::class.java) })
    }

    /**
     * viewModels scopes this instance to the fragment, so the same view model is reused when the
     * view is recreated.
     */
    private val viewModel: InputFormViewModel by viewModels { SetPwdViewModelFactory(this) }

    interface Router {
        @ClassBinding(clazz = Integral50Activity::class)
        fun openIntegral(
                @SourceKey(key = "integral")
                integral: String
        )

    }

    /**
     * This is read once, on first access. It falls back to true both when arguments is null and
     * when the key is absent.
     */
    internal val isRegister: Boolean by lazy {
        arguments?.getBoolean(Y.a(2571), true)
                ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding =
            DataBindingUtil.inflate<SetPwdBinding>(inflater, R.layout.fragment_set_pwd, container, false)
        val component = binding.settingsComponent
        // This must be set before the binding block below copies component.lifecycleOwner into the
        // binding.
        component.lifecycleOwner = this

        val mvp = MvpComponent<app.login3.LoginView, AuthApi, app.login3.LoginListener>(component, model, route)

        //init presenter
        val presenter = LoginPresenter(arguments, KeyBox(requireContext()), mvp)

        //init component and viewModel
        component.viewModel = viewModel
        // Both fields are assigned before the binding block, which reads component.viewModel.
        component.presenter = presenter

        //init binding
        component.getDataBinding<SetPwdBinding>().run {
            lifecycleOwner = component.lifecycleOwner
            viewModel = component.viewModel

            //init click listener
            ViewClickBinder.setOnClick(titleText, SetPwdClickListener(component, 0))
            ViewClickBinder.setOnClick(helpText, SetPwdClickListener(component, 1))
        }

        return binding.root
    }

    override fun showBy(
        fragment: BaseBottomSheetDialogFragment, tag: String?, args: Bundle?
    ) {
        super.showBy(fragment, tag, args)
        // A null bundle keeps the current arguments. New arguments are assigned after super.showBy
        // returns, so any code that reads arguments during that call sees the old ones.
        if (args != null) {
            arguments = args
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
