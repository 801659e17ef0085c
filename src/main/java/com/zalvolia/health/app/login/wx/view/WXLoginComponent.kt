/*
 * A view component that, once attached under a parent, inflates the WeChat login layout and starts
 * a WeChat login on click through WxLoginManager. It passes the current context, the host fragment
 * and a callback handler wrapping this component. The host fragment and the login presenter are
 * both resolved lazily, so they are found only after the view sits inside a fragment.
 */
package com.zalvolia.health.app.login.wx.view

import android.content.Context
import android.util.AttributeSet
import app.base.ConfigInitializer
import click.ViewClickBinder
import com.zalvolia.health.app.login.wx.vipper.WXLoginView
import com.zalvolia.health.basic.component.BaseComponent
import com.hangseng.gbawellness.R
import image.FragmentHelper
import app.common.intent.IntentProvider
import app.login4.LoginPresenter
import app.login4.LoginServiceImpl
import app.login4.MobileBindingNavigator
import app.mvp.MvpComponent
import app.bridge.NativeUtils
import app.login.wechat.WeChatCallbackHandler
import app.wxlogin.WxLoginManager

class WXLoginComponent(
    context: Context,
    attrs: AttributeSet?
) : BaseComponent(
    // Runs before the base constructor
    context.also { ConfigInitializer.init(it, NativeUtils.decode(0xCB3)) }, attrs
) {

    // Looked up from this view on first use, which happens on a click or when the presenter is
    // first built.
    private val fragment by lazy { FragmentHelper.findFragment(this) }

    // Built once, on the first call to accessPresenter, around the same fragment, whose child
    // fragment manager the binding navigator gets.
    private val wxLoginPresenter by lazy {
        LoginPresenter(
            MvpComponent(
                WXLoginView(fragment),
                LoginServiceImpl(),
                MobileBindingNavigator(fragment.childFragmentManager)
            )
        )
    }

    override fun onParentAttached(
        component: IntentProvider,
        parent: IntentProvider?
    ) {
        inflateLayout(R.layout.component_wx_login)
        // Each click creates a new callback handler holding this component.
        ViewClickBinder.bind(this) { _ ->
            WxLoginManager.loginWithWeChat(
                context, fragment, WeChatCallbackHandler(this@WXLoginComponent)
            )
        }
    }

    companion object {
        fun accessPresenter(component: WXLoginComponent): LoginPresenter = component.wxLoginPresenter
    }
}
