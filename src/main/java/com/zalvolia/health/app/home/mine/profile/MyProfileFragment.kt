/*
 * Builds a MyProfileComponent when the fragment is created and installs it as the content, giving
 * it the view lifecycle owner and a ProfileViewModel.
 */
package com.zalvolia.health.app.home.mine.profile

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.zalvolia.health.basic.BaseFragment
import app.profile.ProfileViewModel

class MyProfileFragment : BaseFragment() {

    /**
     * Obtained through viewModels, so the instance is scoped to this fragment and survives
     * configuration changes.
     */
    internal val viewModel by viewModels<ProfileViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyProfileComponent(requireContext(), null).run {

            setContentView(this) {
                setLifecycleOwner(viewLifecycleOwner)
                bindViewModel(viewModel)
            }
        }

    }
}
