/*
 * Shows a four-column grid of avatars inside a picker fragment and saves the tapped one to the
 * profile. onParentAttached inflates the layout, preselects the current avatar and sends taps to
 * requestAvatar. requestAvatar sends a MyProfileEditReq through ProfileEditPresenter. The
 * presenter, its MvpComponent and ProfileEditViewImpl are built lazily on the first tap. The
 * view's callback, like the close button, dismisses the enclosing AvatarPickerFragment.
 */
package com.zalvolia.health.app.home.mine.profile.avatar

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.avatar.AvatarPickerAdapter
import click.clicked
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.retrofit_data.entity.request.MyProfileEditReq
import com.hangseng.gbawellness.R
import image.FragmentHelper
import app.common.intent.IntentProvider
import app.mvp.MvpComponent
import app.profile2.ProfileEditApi
import app.profile2.ProfileEditApiImpl
import app.profile2.ProfileEditPresenter
import app.profile2.ProfileEditView
import app.profile2.ProfileEditViewImpl

@SuppressLint("ViewConstructor")
class AvatarPickerComponent(context: Context, private val avatarType: Int, private val commitId: String) :
    BaseComponent(context, null) {

    /**
     * Looked up from this view on first use; the cast throws unless the parent fragment found is
     * an AvatarPickerFragment.
     */
    val fragment: AvatarPickerFragment by lazy {
        FragmentHelper.findParentFragment(this) as AvatarPickerFragment
    }

    private val view: ProfileEditViewImpl by lazy {
        ProfileEditViewImpl(context) { fragment.dismissAllowingStateLoss() }
    }
    private val presenterOwner: MvpComponent<ProfileEditView, ProfileEditApi, Void> by lazy {
        MvpComponent(view, ProfileEditApiImpl(), null)
    }
    /**
     * Created on the first requestAvatar call, so lifecycleOwner must be set by then or the !!
     * throws.
     */
    private val presenter by lazy {
        ProfileEditPresenter(presenterOwner, lifecycleOwner!!)
    }

    override fun onParentAttached(component: IntentProvider, parent: IntentProvider?) {

        inflateLayout(R.layout.fragment_avatar_picker)

        val avatarAdapter = AvatarPickerAdapter {
            requestAvatar(it)
        }.apply {
            // an unset avatar (0) and the default one (13) select the first item
            selectedPosition = if (avatarType != 0 && avatarType != 13) avatarType else 0
        }

        findViewById<RecyclerView>(com.zalvolia.health.R.id.rv_list).apply {
            layoutManager = GridLayoutManager(this@AvatarPickerComponent.context, 4)
            adapter = avatarAdapter
        }

        findViewById<ImageView>(com.zalvolia.health.R.id.iv_close) clicked {
            fragment.dismissAllowingStateLoss()
        }
    }

    fun requestAvatar(avatarId: Int) {
        // 0 falls back to the default avatar
        MyProfileEditReq(
            null, if (avatarId == 0) 13 else avatarId, null, commitId,
            null
        ).apply {
            presenter.submitProfileEdit(this)
        }
    }

}
