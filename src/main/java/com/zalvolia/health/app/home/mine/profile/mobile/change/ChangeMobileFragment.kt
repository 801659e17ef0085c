/*
 * Builds a ChangeMobileComponent as its content. Once the content is set, it gives the component
 * this fragment as lifecycle owner and this fragment's SmsViewModel.
 */
package com.zalvolia.health.app.home.mine.profile.mobile.change

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.zalvolia.health.basic.BaseFragment
import app.sms2.SmsViewModel

class ChangeMobileFragment : BaseFragment() {

    private val viewModel: SmsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base fragment sees the flag during its own setup.
        setSecure(true)
        super.onCreate(savedInstanceState)
        val componentView = ChangeMobileComponent(requireContext())

        setContentView(componentView) {
            componentView.lifecycleOwner = this@ChangeMobileFragment
            componentView.bindViewModel(this@ChangeMobileFragment.viewModel)
        }
    }
}
