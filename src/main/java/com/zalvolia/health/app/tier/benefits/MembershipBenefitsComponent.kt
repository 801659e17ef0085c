/*
 * Shows one membership benefit and handles its single action button. Its presenter, model and
 * router are built lazily. loadBenefits shows loading and subscribes an API call whose success and
 * failure handlers report back through the presenter to this view's BenefitsView methods. A button
 * click branches on the presenter's benefitAction to open tier strategy, open coupons or show a
 * terms dialog. setSupportFragmentManager and setToolBar must be called before the methods that
 * read those fields.
 */
package com.zalvolia.health.app.tier.benefits

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import app.tier.benefits.BenefitsErrorHandler
import app.tier.benefits.BenefitsPresenter
import app.tier.benefits.FetchBenefitsAction
import app.tier.benefits.BenefitsRouter
import app.tier.benefits.BenefitsResponseHandler
import app.tier.benefits.BenefitsView
import click.bind
import com.zalvolia.health.basic.component.BaseComponent
import com.hangseng.gbawellness.R
import app.common.api.ApiCallbackBuilder
import app.tier.benefits.MembershipBenefitsApi
import app.common.api.IntentProxyFactory
import app.common.api.LoadingController
import app.common.api.ToolbarHelper
import app.common.api.getApiErrorMessage
import image.FragmentHelper
import app.common.intent.IntentProvider
import app.membership.benefits.BenefitTypefaceProvider
import app.membership.benefits.DismissDialogAction
import app.membership.benefits.OpenBenefitLinkDialogAction
import app.mvp.MvpComponent
import app.network.ApiException
import app.ui.Toaster
import app.ui2.TermsDialogFactory
import app.ui2.TextSpanHelper
import app.ui2.Utils
import ui.applyAutoSize

class MembershipBenefitsComponent (context: Context, attrs: AttributeSet?) : BaseComponent(context, attrs),
    View.OnClickListener, BenefitsView {

    /**
     * Kotlin runs initializers in declaration order, so the layout is inflated before dialog is
     * built below and before any findViewById call.
     */
    init {
        inflateLayout(R.layout.component_merbership_benefits)
    }

    /**
     * Read only by showEmptyState. Reading it before setSupportFragmentManager throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var supportFragmentManager: FragmentManager

    /**
     * Read by showBenefitDetails, so setToolBar must run before benefit details arrive.
     */
    private lateinit var toolBarHelper: ToolbarHelper

    /**
     * Built on the first show or hide, and lifecycleOwner must be non-null at that moment or the
     * !! throws.
     */
    private val loadingProgram: LoadingController by lazy {
        LoadingController(context, lifecycleOwner!!)
    }

    /**
     * Built when the component is constructed. Its two text arguments are the OK and Cancel
     * labels, followed by two actions, and the first action is given this component.
     */
    var dialog = TermsDialogFactory.buildPromptDialog(
        this.context, R.drawable.t_c_top_hase, this.context.getString(R.string.hase_t_c_title),
        TextSpanHelper.applySpans(this.context.getString(R.string.hase_t_c_content), spanFactory = BenefitTypefaceProvider(
            this@MembershipBenefitsComponent
        )),
        this.context.getString(R.string.ok), this.context.getString(R.string.cancel),
        OpenBenefitLinkDialogAction(this),
        DismissDialogAction)

    /**
     * Created on first use, which comes from presenterOwner or from either navigate method.
     */
    private val route by lazy {
        IntentProxyFactory.createForContext(
            context,
            BenefitsRouter::class.java
        )
    }

    /**
     * Touching model here forces that lazy model, and with it the API client, to be created.
     */
    private val presenterOwner by lazy {
        MvpComponent<BenefitsView, MembershipBenefitsApi, BenefitsRouter>(
            this,
            model,
            route
        )
    }

    /**
     * Holds level and benefitAction, which onClick reads. Creating it needs a non-null
     * lifecycleOwner.
     */
    private val presenter by lazy { BenefitsPresenter(presenterOwner, lifecycleOwner!!) }
    private val model by lazy { MembershipBenefitsModel(this) }

    fun setSupportFragmentManager(manager: FragmentManager) {
        supportFragmentManager = manager
    }

    fun setToolBar(bar: ToolbarHelper) {
        toolBarHelper = bar
    }

    /**
     * onClick uses this value to pick which tier strategy to open.
     */
    fun setUserLevel(userLevel: Int) {
        presenter.level = userLevel
    }

    fun loadBenefits(level: Int) {
        presenter.store.view.showLoading()
        // Both handlers are attached before subscribe, so neither a result nor an error is missed.
        val request = ApiCallbackBuilder(false, FetchBenefitsAction(presenter, level))
        request.onSuccess(BenefitsResponseHandler(presenter, level))
        request.onFail(BenefitsErrorHandler(presenter))
        request.subscribe()
        // cid parameter appended to the redirect link for this level
        cidSuffix = when (level) {
            // Level 1 or 2 formats its cid string with "&". Any other level, for example 3, gives
            // an empty suffix. The suffix changes only after subscribe has been called.
            1 -> context.getString(R.string.cid_cashdoller, "&")
            2 -> context.getString(R.string.membership_cid, "&")
            else -> ""
        }
    }

    /**
     * Each HTML string is turned into plain text before display, and the first title goes into the
     * toolbar.
     */
    override fun showBenefitDetails(firstTitle:String,
                                    imgUrl: String,
                                    secondTitle: String,
                                    thirdTitle: String,
                                    desc: String,
                                    buttonAction: Int) {
        (toolBarHelper.getTitleView())?.applyAutoSize(Utils.html2Text(firstTitle))
        toolBarHelper.applyAutoSize()
        // If the image at imgUrl fails to load, the bundled benefits drawable is shown in its
        // place.
        FragmentHelper.requestManager(context).asDrawable().load(imgUrl).error(R.drawable.merbership_benefits).into(findViewById<ImageView>(R.id.iv_pic))
        findViewById<TextView>(R.id.tv_title).applyAutoSize(Utils.html2Text(secondTitle))
        findViewById<TextView>(R.id.tv_small_text).applyAutoSize(Utils.html2Text(thirdTitle))
        findViewById<TextView>(R.id.tv_middle_desc).applyAutoSize(Utils.html2Text(desc))
    }

    override fun setActionButton(visibility: Int, resId: Int) {
        findViewById<TextView>(R.id.tv_member_benefits).visibility = visibility
        // resId must name a string resource, or getString throws.
        findViewById<TextView>(R.id.tv_member_benefits).text = context.getString(resId)
    }

    override fun onClick(v: View?) {
        // Only the action button is handled here. A null view matches no branch.
        when (v?.id) {
            R.id.tv_member_benefits -> {
                when (presenter.benefitAction) {
                    ButtonType.UPGRADE -> {
                        // the upgrade target depends on the user's level
                        when (presenter.level) {
                            // Levels 1, 2, 4 and 998 open strategy 1, and 3, 5 and 999 open
                            // strategy 2. Any other level, for example 0, does nothing.
                            1, 2, 4, 998 ->
                                presenter.store.view.navigateToTierStrategy(1)
                            3, 5, 999 ->
                                presenter.store.view.navigateToTierStrategy(2)
                        }
                    }
                    ButtonType.VIEW -> presenter.store.view.navigateToCoupon()
                    // This branch shows the terms dialog and does not open the link itself.
                    ButtonType.JUMPWEBSITE -> presenter.store.view.showEmptyState()
                    // A null action is ignored, so a click before an action is set does nothing.
                    null -> {}
                }
            }
        }
    }

    /**
     * navigate to coupon
     */
    override fun navigateToCoupon() {
        route.openMyCoupon()
    }

    /**
     * Renaming the JVM setter keeps it from clashing with the setRedirectLink(String) override,
     * which has the same JVM signature.
     */
    @set:JvmName("assignRedirectLink")
    var redirectLink: String? = null
    /**
     * Stays empty until loadBenefits picks a level.
     */
    private var cidSuffix: String = ""

    /**
     * stores the benefits site link with the current cid suffix
     */
    override fun setRedirectLink(link: String) {
        // A link "L" with suffix "S" is stored as "LS". If loadBenefits has not run yet, the link
        // is stored as given.
        redirectLink = link + cidSuffix
    }

    override fun showErrorMsg(error: ApiException) {
         Toaster.makeToast(context, getApiErrorMessage(context, error), Toast.LENGTH_LONG).show()
    }

    override fun showLoading() {
        loadingProgram.show()
    }

    override fun dismissLoading() {
         loadingProgram.hide()
    }

    /**
     * show tier strategy
     */
    override fun navigateToTierStrategy(level: Int) {
        route.openTierStrategy(level)
    }

    override fun showEmptyState() {
        // Needs setSupportFragmentManager to have been called first.
        dialog?.show(supportFragmentManager)
    }

    override fun onParentAttached(component: IntentProvider, grandParent: IntentProvider?) {
        // The button is bound to this component only once a parent is attached.
        findViewById<TextView>(R.id.tv_member_benefits).bind(this)
    }
}
