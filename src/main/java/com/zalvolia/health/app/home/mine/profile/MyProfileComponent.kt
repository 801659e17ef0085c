/*
 * A custom view that shows the signed-in user's profile through a presenter and lets the user edit
 * each field. bindViewModel must run first: it stores the view model that showProfile writes into,
 * wires the binding's handlers and starts the presenter once the view is attached. The presenter
 * then calls back into showProfile, showLoading, hideLoading, showError and onRewardReceived. Taps
 * use the last profile received to open picker dialogs in the hosting fragment or to route to
 * other edit screens.
 */
package com.zalvolia.health.app.home.mine.profile

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.DialogFragment
import app.binding.GiftProfileBinding
import cache.CacheMapFactory
import app.common.api.IntentProxyFactory
import app.common.api.showErrorToast
import image.FragmentHelper
import app.mvp.MvpComponent
import app.network.ApiException
import app.profile.ProfileEditRouter
import app.profile.ProfilePresenterImpl
import app.profile.ProfileService
import app.profile.ProfileView
import app.profile.ProfileViewModel
import app.reward.IntegralPopup
import app.ui2.Utils
import com.zalvolia.health.app.home.mine.profile.avatar.AvatarPickerFragment
import com.zalvolia.health.app.home.mine.profile.date.DatePickerDialogFragment
import com.zalvolia.health.app.home.mine.profile.gender.GenderPickerFragment
import com.zalvolia.health.app.home.mine.profile.progress.GiftProgressBar
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.retrofit_data.entity.resposne.MyProfileData
import com.hangseng.gbawellness.R

class MyProfileComponent(context: Context, attrs: AttributeSet?) :
    BaseComponent(context, attrs),
    ProfileView {

    /**
     * Casts the host fragment, so this view throws if it is placed anywhere other than a
     * MyProfileFragment.
     */
    private val fragment by lazy { FragmentHelper.findFragment(this) as MyProfileFragment }

    // Views already looked up by id
    private val viewCache: MutableMap<Int, View> = CacheMapFactory.create(context, app.bridge.Y.a(5853))
    /**
     * Stays null until the first showProfile call, and onClick ignores taps until then.
     */
    private var profileData: MyProfileData? = null

    private val model by lazy {
        ProfileRepository()
    }
    private val route by lazy {
        IntentProxyFactory.createForFragment(fragment, ProfileEditRouter::class.java)
    }
    private val presenterOwner by lazy {
        MvpComponent<ProfileView, ProfileService, ProfileEditRouter>(this, model, route)
    }
    private val presenter by lazy {
        // Throws if no lifecycle owner is available when the presenter is first touched, which
        // happens in bindViewModel.
        ProfilePresenterImpl(presenterOwner, getLifecycleOwner()!!)
    }
    private val dataBinding by lazy {
        inflateBinding<GiftProfileBinding>(
            R.layout.fragment_my_profile, null
        )
    }
    private val loadingDialog by lazy { LoadingAnimationDialog(context) }
    private lateinit var viewModel: ProfileViewModel


    /**
     * Adds the dialog with no tag, and commitAllowingStateLoss avoids an exception if the
     * fragment's state has already been saved.
     */
    fun showDialog(dialogFragment: DialogFragment) {
        fragment.childFragmentManager.beginTransaction()
            .add(dialogFragment, null)
            .commitAllowingStateLoss()
    }

    /**
     * The view model is assigned before the binding handlers are set, because showProfile reads it
     * and would fail on the uninitialized lateinit.
     */
    fun bindViewModel(vm: ProfileViewModel) {
        this.viewModel = vm
        dataBinding.run {
            lifecycleOwner = this@MyProfileComponent.getLifecycleOwner()
            setUploadHandler(this@MyProfileComponent.viewModel)
            setEditHandler(this@MyProfileComponent)
            setDismissHandler(presenter)
        }
        // Starting is deferred until the view is attached, so presenter callbacks find the view in
        // place.
        runWhenAttached {
            presenter.start()
        }
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun showProfile(data: MyProfileData) {
        profileData = data
        viewModel.run {
            val context = this@MyProfileComponent.context
            nickname.value = data.nickname
            // Gender code 1 gives R.string.man, 2 gives woman, 3 gives keep_secret and 4 gives
            // not_select, and any other code gives an empty string.
            email.value = when (data.gender) {
                4 -> context.getString(R.string.not_select)
                1 -> context.getString(R.string.man)
                2 -> context.getString(R.string.woman)
                3 -> context.getString(R.string.keep_secret)
                else -> ""
            }
            // Birthday is a string of whole seconds, so for example "1700000000" becomes
            // 1700000000000 ms before being formatted as year and month. A blank or non-integer
            // value clears the field.
            if (!TextUtils.isEmpty(data.birthday) &&
                Utils.isInteger(data.birthday)) {
                mobile.value = Utils.formatTime(data.birthday.toLong() * 1000, "yyyy-MM")
            } else {
                mobile.value = ""
            }
            maskedPassword.value = Utils.maskPhoneNumber(data.mobile)
            remark.value = data.email
            inputLimit.value = data.avatar
            // Inverted: true while the reward has not been received.
            isLoading.value = !data.receive
            // True only when exactly six items are complete.
            isSaving.value = data.completedCount == 6

            // The progress bar is looked up once by id and then served from viewCache. The !!
            // throws if the layout lacks it.
            val progressBarId = com.zalvolia.health.R.id.progressBar
            val progressBar = viewCache[progressBarId] as GiftProgressBar?
                ?: findViewById<GiftProgressBar>(progressBarId)?.also {
                    viewCache[progressBarId] = it
                }
            progressBar!!.setProgress(data.completedCount)
        }
    }

    override fun onRewardReceived() {
        // Swaps the badge for the progress animation, then shows the points popup.
        dataBinding.badgeAnimation.visibility = GONE
        dataBinding.progressAnimation.apply {
            visibility = VISIBLE
            playAnimation()
        }
        IntegralPopup(context).show()
    }

    override fun onClick(view: View) {
        val data = profileData ?: return
        when (view.id) {
            R.id.pc_icon -> {
                val dialog = AvatarPickerFragment()
                val bundle = Bundle()
                bundle.putInt(app.bridge.Y.a(5450), data.avatar)
                bundle.putString(app.bridge.Y.a(5446), data.id)
                dialog.arguments = bundle
                showDialog(dialog)
            }
            R.id.pc_birthday -> {
                val dialog = DatePickerDialogFragment()
                val bundle = Bundle()
                bundle.putString(app.bridge.Y.a(2913), data.birthday)
                bundle.putString(app.bridge.Y.a(2906), data.id)
                dialog.arguments = bundle
                showDialog(dialog)
            }
            R.id.pc_gender -> {
                val dialog = GenderPickerFragment()
                val bundle = Bundle()
                bundle.putInt(app.bridge.Y.a(4114), data.gender)
                bundle.putString(app.bridge.Y.a(4113), data.id)
                dialog.arguments = bundle
                showDialog(dialog)
            }
            R.id.pc_mobile -> {
                // The profile id goes in a bundle here, unlike the nickname route, which takes it
                // directly.
                route.navigateChangeMobile(data.mobile, data.areaCode, Bundle().apply { putString(app.bridge.Y.a(2106), data.id) })
            }
            R.id.pc_nickname -> {
                route.navigateSetNickname(data.nickname, data.id)
            }
            R.id.pc_email -> {
                // A null email is sent as an empty string.
                route.navigateBindEmail(data.email?:"")
            }
        }
    }

    /**
     * Errors from the API are shown only as a toast, and the shown profile is left as it is.
     */
    override fun showError(error: ApiException) {
        context.showErrorToast(error)
    }

    override fun showLoading() {
        loadingDialog.show()
    }
}
