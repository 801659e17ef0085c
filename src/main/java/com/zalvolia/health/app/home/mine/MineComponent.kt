/*
 * A profile view component that serves as both the MVP view and the model of a ProfileModule
 * presenter. Once a lifecycle owner is set, loadData asks the model (this component) to fetch the
 * profile through AppApiService. Success goes to ProfileLoadedHandler and failure to
 * ProfileErrorHandler, and these drive the presenter's calls back into showProfile, the badge
 * methods, showCompletionProgress and showMobile. Each shown profile is stored, sent out as
 * message 16 and followed by a banner load. Incoming message 10 reloads the banner, and message 17
 * sends the stored profile again. The lifecycle owner must be set before loading starts, because
 * the loading controller and the request both use it.
 */
package com.zalvolia.health.app.home.mine

import android.content.Context
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.common.api.ApiCallbackBuilder
import app.common.api.ChangeListeners
import app.common.api.IntentProxyFactory
import app.common.api.LoadingController
import app.common.api.ResultCallbackAdapter
import app.common.intent.IntentProvider
import app.home.mine.EntranceLayout
import app.home.mine.PointsBenefitsLayout
import apiclient.ApiClientFactory
import app.mine.MineNavigator
import app.mine.MyProfileLoader
import app.mine.MyProfileView
import app.mine.ProfileErrorHandler
import app.mine.ProfileLoadedHandler
import app.mine.ProfileModule
import app.mine2.MineClickListener
import app.mvp.MvpComponent
import app.profile.avatar.AvatarIcons
import result.bindLifecycle
import result.ApiResultMapper
import id.AppApiService
import app.listeners.SessionManager
import app.ui2.EditablePreferences
import app.ui2.PrefStringWriter
import app.ui2.TextViewBinder
import app.ui2.Utils
import com.zalvolia.health.R
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.extension.findLifecycleOwner
import com.zalvolia.health.rdp.RDPBanner
import com.zalvolia.health.rdp.impl.RDPBannerDynamic
import com.zalvolia.health.rdp.util.RDPLoader
import com.zalvolia.retrofit_data.entity.resposne.MyProfileData
import java.text.DecimalFormat
import java.text.MessageFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MineComponent(context: Context, attributeSet: AttributeSet) :
    BaseComponent(context, attributeSet), MyProfileView, MyProfileLoader {

    /**
     * The !! makes the first show or hide throw if lifecycleOwner is still null at that point.
     */
    private val loadingProgram: LoadingController by lazy {
        LoadingController(context, this.lifecycleOwner!!)
    }

    private val avatarHelper: AvatarIcons by lazy {
        AvatarIcons()
    }

    /**
     * The API client is created on first access from the factory with the arguments as given.
     */
    private val apiService: AppApiService by ApiClientFactory.lazyApi("api2", "name", "api2", AppApiService::class.java, null, 4)

    /**
     * Passing this component twice makes it both the view and the model. loadData and
     * onParentAttached later read these back as creator.view, creator.model and creator.routing.
     */
    private val presenter: ProfileModule by lazy {
        ProfileModule(
            MvpComponent(
                this,
                this,
                IntentProxyFactory.createForContext(context, MineNavigator::class.java)
            )
        )
    }

    private val entranceUserLevelUtil by lazy {
        EntranceLayout(findViewById(R.id.entrance_user_level))
    }

    private val entrancePointsBenefits by lazy {
        EntranceLayout(findViewById(R.id.entrance_points_benefits))
    }

    /**
     * The !! throws if the presenter has no navigator. The points benefits layout is built on
     * Dispatchers.IO once the owner reaches CREATED. Nothing is launched if either the component's
     * context or the entrance view's context has no lifecycle owner.
     */
    override fun onParentAttached(component: IntentProvider, parent: IntentProvider?) {
        val navigator = presenter.creator.routing!!
        MineClickListener(this, navigator)
        val owner = context.findLifecycleOwner()
        if (owner != null) {
            owner.lifecycleScope.launchWhenCreated {
                val entrance = entrancePointsBenefits
                val entranceOwner = entrance.view.context.findLifecycleOwner()
                if (entranceOwner != null) {
                    entranceOwner.lifecycleScope.launch(Dispatchers.IO) {
                        PointsBenefitsLayout(entrance).layoutPointsBenefits()
                    }
                }
            }
        }
    }

    private var profile: MyProfileData? = null

    /**
     * The stored profile is null until the first showProfile call, so message 17 can send a null
     * object.
     */
    var data: MyProfileData?
        get() = profile
        set(value) {
            profile = value
        }

    /**
     * Each loadData call replaces this action, and setRefreshing invokes it whatever flag it
     * receives.
     */
    private var refreshAction: (() -> Unit)? = null

    /**
     * The layout is inflated before any lazy findViewById field is read, so those views exist when
     * the entrance helpers are first built.
     */
    init {
        inflateLayout(com.hangseng.gbawellness.R.layout.component_mine, true)
    }

    /**
     * The loading indicator is shown through the presenter's view, then the model loads the
     * profile with callbacks that route the value and the error event back to the presenter.
     */
    fun loadData(fn: () -> Unit) {
        refreshAction = fn
        val profileModule = presenter
        profileModule.creator.view.onLoading()
        val loader = profileModule.creator.model
        val handlers = ChangeListeners<MyProfileData>()
        handlers.setValueCallback(ProfileLoadedHandler(profileModule))
        handlers.setEventCallback(ProfileErrorHandler(profileModule))
        loader.loadProfile(ResultCallbackAdapter(handlers))
    }

    override fun onLoading() {
        loadingProgram.show()
    }

    override fun unLoading() {
        loadingProgram.hide()
    }

    override fun showUid(uid: String) {

    }

    /**
     * The mobile number is stored in the session singleton and also written to preferences under
     * the key "mobile".
     */
    override fun showMobile(mobile: String) {
        SessionManager.instance.mobile = mobile
        val preferences = EditablePreferences(context)
        preferences.edit2(PrefStringWriter("mobile", mobile))
        preferences.apply()
    }

    /**
     * The integral is formatted with grouping, so 1234567 becomes "1,234,567" in an English
     * locale. The profile is sent as obj of message 16 before the banner loads.
     */
    override fun showProfile(p1: MyProfileData) {
        profile = p1
        findViewById<TextView>(R.id.txt_Name).text = p1.nickname
        findViewById<ImageView>(R.id.img_Icon).setImageResource(this.avatarHelper.getAvatarIcon(p1.avatar))
        findViewById<TextView>(R.id.txt_IntegralValue).apply {
            val integral = p1.integral
            text = DecimalFormat("#,###").format(integral)
        }
        findViewById<TextView>(R.id.txt_CouponValue).text = p1.couponNumber.toString()
        dispatchMessage(Message.obtain(null, 16, p1))
        loadBanner()
    }

    override fun setRefreshing(refreshing: Boolean) {
        refreshAction?.invoke()
    }

    /**
     * The request is created inside sourceProvider, wrapped by ApiResultMapper.retry, mapped to
     * its data field, and bound to the lifecycle owner before the callback is attached.
     */
    override fun loadProfile(
        callback: ApiCallbackBuilder.ApiResultCallback<MyProfileData>
    ) {
        ApiCallbackBuilder<MyProfileData>(sourceProvider = {
            ApiResultMapper.retry(apiService.getMyProfile(), 0L, 1).map { it.data }.bindLifecycle(lifecycleOwner)
        }).bindCallback(callback)
    }

    /**
     * The badge level codes are passed to EntranceLayout as they stand: 1 for level one, 2 for
     * even levels and 3 for odd levels.
     */
    override fun showLevelOneBadge() {
        entranceUserLevelUtil.setupEntrance(1)
    }

    override fun showEvenLevelBadge() {
        entranceUserLevelUtil.setupEntrance(2)
    }

    override fun showOddLevelBadge() {
        entranceUserLevelUtil.setupEntrance(3)
    }

    /**
     * The banner loader targets the RDP banner view with the profile slot. It runs after each
     * shown profile and on message 10.
     */
    fun loadBanner() {
        RDPLoader.Builder(context)
            .setTargetView(findViewById<RDPBannerDynamic>(R.id.component_banner_rdp))
            .setSlotId(RDPBanner.SlotID.MOBILE_WELLNESS_MY_PROFILE).build()
    }

    /**
     * When points are pending, the template is chosen by isComplete and filled with progress and
     * 100, so a progress of 40 passes 40 and 100. The HTML is converted asynchronously and applied
     * later, while visibility is set at once. When points are not pending, the view is hidden and
     * its text left unchanged.
     */
    override fun showCompletionProgress(progress: Int, isPointPending: Boolean, isComplete: Boolean) {
        findViewById<TextView>(R.id.txt_ProfileCompleteToCollectPoints).apply {
            if (isPointPending) {
                val content = MessageFormat.format(
                    this@MineComponent.context.getString(when (isComplete) {
                        true -> com.hangseng.gbawellness.R.string.err_profileCompleteToCollectPointsReceived
                        false -> com.hangseng.gbawellness.R.string.err_profileCompleteToCollectPoints
                    }), progress, 100)
                Utils.html2TextAsync(content, this@MineComponent.lifecycleOwner?.lifecycleScope) {
                    TextViewBinder.applyText(this@MineComponent.findViewById(R.id.txt_ProfileCompleteToCollectPoints), it)
                }
            }
            this.visibility = if (isPointPending) View.VISIBLE else View.GONE
        }
    }

    /**
     * Loading starts with an empty refresh action, and then messages 10 and 17 are handled as they
     * arrive.
     */
    override fun onLifecycleOwnerSet(lifecycleOwner: LifecycleOwner) {
        loadData {}
        observeMessages { message, target ->
            when (message.what) {
                10 -> loadBanner()
                17 -> dispatchMessage(Message.obtain(null, 16, data))
            }
        }
    }

    private companion object {
        const val BANNER_REQUEST_CODE = 0
    }
}
