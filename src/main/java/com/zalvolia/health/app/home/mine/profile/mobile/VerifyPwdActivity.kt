/*
 * The screen where the user confirms their login password during a mobile change. onCreate flags
 * the screen as secure and sets up the toolbar. It then wraps the layout's VerifyPwdComponent, the
 * presenter and a launcher proxy in an MvpComponent, and builds a MobileChangeCallback from that
 * and the registerMobile extra. Last, it binds the activity-scoped view model and callback to the
 * component. The toolbar's forget-password button opens RegisterFragment as a dialog.
 */
package com.zalvolia.health.app.home.mine.profile.mobile

import android.os.Bundle
import app.bridge.NativeUtils
import android.view.View
import androidx.activity.viewModels
import com.zalvolia.health.app.login.register.RegisterFragment
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.R
import com.hangseng.gbawellness.R as LayoutR
import app.common.api.IntentProxyFactory
import app.common.api.ToolbarHelper
import app.input.model.MobileChangeCallback
import app.input.model.MobileChangeLauncher
import app.input.model.MobileChangeViewModel
import app.mvp.MvpComponent

/**
 * activity of verify pwd.
 * 主要展示 [VerifyPwdComponent]
 */
class VerifyPwdActivity : BaseActivity() {

    /**
     * Holds views by id once found; ids that are not found are looked up again each time.
     */
    private val viewCache = LinkedHashMap<Int, View>()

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

    /**
     * Scoped to this activity, so the same instance is returned after a configuration change.
     */
    private val viewModel: MobileChangeViewModel by viewModels()
    private val presenter: VerifyPwdPresenter by lazy {
        VerifyPwdPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the base class's onCreate already sees the flag.
        secure = true
        super.onCreate(savedInstanceState)
        setContentView(LayoutR.layout.activity_verify_pwd)
        initToolbar()
        val component = findCachedView(R.id.component) as VerifyPwdComponent
        val proxy: MobileChangeLauncher =
            IntentProxyFactory.createForActivity(this, MobileChangeLauncher::class.java)
        val mvpComponent = MvpComponent(component, presenter, proxy)
        // A missing extra becomes an empty string, so the callback never gets null.
        val registerMobile = intent.getStringExtra("registerMobile") ?: ""
        val callback = MobileChangeCallback(mvpComponent, this, registerMobile)
        // Same id as the earlier lookup, so the cache returns the same view instance.
        val drawerComponent = findCachedView(R.id.component) as VerifyPwdComponent
        // The lifecycle owner is set before binding, so the binding sees it.
        drawerComponent.lifecycleOwner = this
        drawerComponent.bindViewModel(viewModel, callback)
    }

    private fun initToolbar() {
        val toolBar = findCachedView(R.id.toolBar) as androidx.appcompat.widget.Toolbar
        val toolbarHelper = ToolbarHelper(this, toolBar, true)
        toolbarHelper.setTitle(getString(LayoutR.string.verify_login_pwd))
        // Each tap builds a new RegisterFragment and shows it under its simple class name as the
        // tag.
        toolbarHelper.addTextButton(getString(LayoutR.string.forget_pwd)) {
            val bundle = Bundle()
            bundle.putBoolean(NativeUtils.a(5185), false)  // the key RegisterFragment reads
            val fragment = RegisterFragment()
            fragment.arguments = bundle
            fragment.show(supportFragmentManager, RegisterFragment::class.simpleName)
        }
    }


}
