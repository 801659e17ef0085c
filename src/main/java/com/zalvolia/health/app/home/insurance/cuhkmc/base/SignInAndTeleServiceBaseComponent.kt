/*
 * Abstract custom view that inflates one shared layout and fills it from a ProcessGuideInfo.
 * bindData writes the banner, description, member tips, activity texts and three process steps,
 * stores the FragmentManager, binds both reservation buttons to this view as click listener and
 * finally calls the subclass hook onDataBound. Routing goes through a lazily built MvpComponent
 * tied to SignInRoutes. Tapping the CUMC reservation button caches the language, tracks an event
 * and then opens online reservation through that routing.
 */
package com.zalvolia.health.app.home.insurance.cuhkmc.base

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.zalvolia.health.R
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.tealium.TrackManager
import app.common.api.IntentProxyFactory
import app.mvp.MvpComponent
import app.signin.route.ProcessGuideInfo
import app.signin.route.RouteHolder
import app.signin.route.SignInRoutes
import click.ViewClickBinder
import app.ui2.Utils

abstract class SignInAndTeleServiceBaseComponent(context: Context, attrs: AttributeSet): BaseComponent(context,attrs), View.OnClickListener {
    private val model: SignInAndTeleServiceModel by lazy { SignInAndTeleServiceModel() }
    /**
     * Built on first use from this view, the model and an intent proxy for SignInRoutes; presenter
     * and onClick both reach it, and whichever runs first creates it.
     */
    private val presenterOwner by lazy { MvpComponent<Any, Any, SignInRoutes>(this, model, IntentProxyFactory.createForContext(context, SignInRoutes::class.java)) }

    /**
     * lifecycleOwner is read only once, when presenter is first accessed, so it must be set before
     * then; a later change is not seen by the RouteHolder.
     */
    val presenter: RouteHolder by lazy { RouteHolder(presenterOwner, lifecycleOwner) }

    init {
        inflateLayout(R.layout.sign_in_and_tele_service)
    }

    fun bindData(rawInfo: ProcessGuideInfo, fragmentManager: FragmentManager){
        // styleType is used directly as a drawable resource id.
        findViewById<ImageView>(R.id.iv_banner).setImageResource(rawInfo.styleType)
        findViewById<TextView>(R.id.tv_desc_title).setText(rawInfo.descTitle)
        manager = fragmentManager
        findViewById<TextView>(R.id.tv_desc_content).apply {
            text = rawInfo.descContent
            isClickable = true
            // LinkMovementMethod lets link spans inside descContent respond to taps; without it
            // they render but stay inert.
            movementMethod = LinkMovementMethod.getInstance()
        }


        findViewById<TextView>(R.id.tv_member_tips_title).setText(rawInfo.memberTipsTitle)
        findViewById<TextView>(R.id.tv_member_tips_content).setText(rawInfo.memberTipsContent)

        findViewById<TextView>(R.id.tv_activity_title).setText(rawInfo.activityTitle)
        findViewById<TextView>(R.id.tv_activity_content_1_title).setText(rawInfo.activityContent1Title)
        val htmlDescDesc1 = rawInfo.activityContent1Desc1
        // Only this field is parsed as HTML. Null or empty input gives an empty string instead of
        // calling fromHtml. Compact mode separates block elements with a single line break, so
        // "<p>a</p><p>b</p>" shows as two lines.
        findViewById<TextView>(R.id.tv_activity_content_1_desc_1).setText(if(TextUtils.isEmpty(htmlDescDesc1)) "" else Html.fromHtml(htmlDescDesc1, Html.FROM_HTML_MODE_COMPACT))
        findViewById<TextView>(R.id.tv_activity_content_1_desc_2).setText(rawInfo.activityContent1Desc2)
        findViewById<TextView>(R.id.tv_activity_content_2).setText(rawInfo.activityContent2)
        findViewById<TextView>(R.id.tv_activity_content_2_desc_1).setText(rawInfo.activityContent2Desc1)
        findViewById<TextView>(R.id.tv_activity_content_3).setText(rawInfo.activityContent3)

        findViewById<ImageView>(R.id.iv_activity_process_1).setImageResource(rawInfo.processIcon1)
        findViewById<ImageView>(R.id.iv_activity_process_2).setImageResource(rawInfo.processIcon2)
        findViewById<ImageView>(R.id.iv_activity_process_3).setImageResource(rawInfo.processIcon3)

        findViewById<TextView>(R.id.tv_activity_process_1).setText(rawInfo.processTitle1)
        findViewById<TextView>(R.id.tv_activity_process_2).setText(rawInfo.processTitle2)
        findViewById<TextView>(R.id.tv_activity_process_3).setText(rawInfo.processTitle3)
        // Both buttons send their clicks to onClick below, which dispatches on view id.
        ViewClickBinder.bindClick(findViewById<Button>(R.id.btn_cumc_reservation),this)
        ViewClickBinder.bindClick(findViewById<Button>(R.id.btn_qhms_reservation),this)
        // Called last so subclasses see filled views and an initialized manager.
        onDataBound()
    }

    /**
     * Set only by bindData; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var manager: FragmentManager

    abstract fun onDataBound()

    override fun onClick(v: View?) {
        // Only the CUMC reservation id has a branch; clicks on other views, including the QHMS
        // button, do nothing here.
        when (v?.id) {
            R.id.btn_cumc_reservation ->{
                // The page language is cached before the click event is tracked.
                TrackManager.cache("page_language", Utils.getLanguageCode())
                TrackManager.getInstance().trackByName("online_reservation_click")
                // If routing is null, the click is still tracked but nothing opens.
                presenterOwner.routing?.openOnlineReservation()
            }
        }
    }

}
