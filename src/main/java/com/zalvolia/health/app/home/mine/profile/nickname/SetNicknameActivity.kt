/*
 * Sets up a nickname editor on the shared profile input layout. It titles the toolbar, fills the
 * form view model with display strings and prefills the input from the "nickname" extra. It then
 * builds MyProfileEditPresenter around an MvpComponent and the "id" extra, and binds the presenter
 * and view model to the layout's ProfileInputComponent. The MvpComponent holds the lazily built
 * ProfileEditViewImpl, which carries a FinishActivityAction that can close this screen.
 */
package com.zalvolia.health.app.home.mine.profile.nickname

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import app.common.api.ToolbarHelper
import app.mvp.MvpComponent
import app.profile2.ProfileEditApiImpl
import app.profile2.ProfileEditViewImpl
import app.profile3.FormViewModel
import app.profile4.MyProfileEditPresenter
import com.hangseng.gbawellness.R
import com.zalvolia.health.app.home.mine.profile.input.ProfileInputComponent
import com.zalvolia.health.basic.BaseActivity

class SetNicknameActivity : BaseActivity() {

    private fun getCachedView(id: Int): View? {
        return findViewById(id)
    }

    /**
     * Scoped to this activity through viewModels, so the same FormViewModel instance is returned
     * on every access.
     */
    private val viewModel by viewModels<FormViewModel>()
    private val presenter by lazy {
        ProfileEditViewImpl(this, FinishActivityAction(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_input_common)
        val toolBar = getCachedView(com.zalvolia.health.R.id.toolBar) as Toolbar
        val toolbarHelper = ToolbarHelper(this, toolBar, true)
        toolbarHelper.setTitle(getString(R.string.nickname))
        viewModel.name = getString(R.string.nickname)
        viewModel.email = getString(R.string.please_input_nickname)
        viewModel.phone = getString(R.string.set_nickname_tips)
        viewModel.code = getString(R.string.finish)

        viewModel.selectedIndex = 20
        // Without the extra, the input keeps whatever value the view model already holds.
        if(intent.hasExtra("nickname")){
            viewModel.phoneInput.value = intent.getStringExtra("nickname")
        }

        // A missing "id" extra is passed on as an empty string.
        val id = intent.getStringExtra("id")?:"";
        // Here presenter still refers to the lazy ProfileEditViewImpl property, because the local
        // presenter is only declared on the next line.
        val activity = MvpComponent(presenter, ProfileEditApiImpl(), null);
        val presenter = MyProfileEditPresenter(activity, this, id);
        val profileInputComponent = getCachedView(com.zalvolia.health.R.id.component) as ProfileInputComponent;
        // The lifecycle owner is set before bind.
        profileInputComponent.setLifecycleOwner(this)
        profileInputComponent.bind(presenter, viewModel)

    }


}
