/*
 * Adapts a Fragment to LoginView. It shows a failure toast and shows or hides a lazily created
 * loading controller. The fragment reference is cleared on ON_DESTROY, so after that
 * lifecycleOwner returns null and onFail does nothing.
 */
package com.zalvolia.health.app.login.wx.vipper

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.hangseng.gbawellness.R
import app.common.api.LoadingController
import app.login4.LoginView
import app.network.ApiException
import app.ui.Toaster

open class WXLoginView(fragment: Fragment) : LoginView {

    /**
     * The lazy initializer captures the constructor parameter, not the nullable property, so it
     * still reaches the fragment after ON_DESTROY has cleared the property.
     */
    private val loadingView by lazy {
        fragment.requireContext().let { context ->
            LoadingController(context, fragment)
        }
    }

    /**
     * This getter reads the property, so it becomes null once ON_DESTROY has fired.
     */
    override val lifecycleOwner: LifecycleOwner? get() = fragment

    /**
     * The observer is registered during construction. It nulls only this reference and does not
     * remove itself.
     */
    private var fragment: Fragment? = fragment.also {
        // 设置只要Fragment onDestroy后就释放掉
        it.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                this.fragment = null
            }
        })
    }

    override fun onFail(exception: ApiException?) {
        // After destroy, fragment is null and no toast is shown.
        fragment?.let { fragment ->
            fragment.requireContext().let { context ->
                Toaster.makeToast(context, fragment.getString(R.string.wx_login_fail), 1).show()
            }
        }
    }

    override fun onLoading() {
        loadingView.show()
    }

    override fun unLoading() {
        loadingView.hide()
    }
}
