/*
 * Shows a sign-in guide screen. It records a tracking event, gathers a fixed set of string and
 * drawable resources into one ProcessGuideInfo, and hands that to the BelreVexComponent in the
 * layout together with the fragment manager. The toolbar is set up inside the same block, after
 * binding. View lookups go through a map-backed cache, so a second lookup of the same id skips the
 * view search.
 */
package com.zalvolia.health.app.home.insurance.cuhkmc.belrevex

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.tealium.TrackManager
import com.hangseng.gbawellness.R
import app.common.api.ToolbarHelper
import app.signin.route.ProcessGuideInfo
import app.bridge.NativeUtils
import app.ui2.setLightStatusBar

class BelreVexActivity : BaseActivity() {
    /**
     * Maps a view id to the view already found. It is filled only by findCachedViewById and lives
     * as long as the activity.
     */
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Assigned in onCreate, so reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var clinicData: ProcessGuideInfo
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TrackManager.getInstance().trackByName(NativeUtils.getString(263))
        setLightStatusBar(this, true)
        // Must run before any lookup; otherwise findViewById returns null and the casts below
        // throw.
        setContentView(R.layout.activity_sign_in_clinic)
        val descTitle = getString(R.string.sign_in_desc_title)
        val descContent = getString(R.string.sign_in_desc_content)

        val memberTipsTitle = getString(R.string.sign_in_and_tele_service_member_tips_title)
        val memberTipsContent = getString(R.string.sign_in_and_tele_service_member_tips_content)

        val activityTitle = getString(R.string.sign_in_and_tele_service_activity_title)
        val activityContent1Title = getString(R.string.sign_in_activity_content_1_title)
        val activityContent1Desc1 = getString(R.string.sign_in_activity_content_1_desc_1)
        val activityContent1Desc2 = getString(R.string.sign_in_activity_content_1_desc_2)
        val activityContent2 = getString(R.string.sign_in_activity_content_2)
        val activityContent2Desc1 = getString(R.string.sign_in_activity_content_2_desc_1)
        val activityContent3 = getString(R.string.sign_in_activity_content_3)
        val processTitle1 = getString(R.string.sign_in_activity_process_title_1)
        val processTitle2 = getString(R.string.sign_in_activity_process_title_2)
        val processTitle3 = getString(R.string.sign_in_activity_process_title_3)
        // Arguments are positional. Swapping two strings, or two drawable ids, still compiles but
        // puts content in the wrong slot.
        clinicData = ProcessGuideInfo(R.drawable.sign_in_banner, descTitle, descContent,
                memberTipsTitle, memberTipsContent,
                activityTitle,
                activityContent1Title, activityContent1Desc1, activityContent1Desc2,
                activityContent2, activityContent2Desc1, activityContent3,
                R.drawable.sign_in_activity_process_1,
                R.drawable.sign_in_activity_process_2,
                R.drawable.sign_in_activity_process_3,
                processTitle1, processTitle2, processTitle3)

        (findCachedViewById(R.id.component) as BelreVexComponent).apply {
            lifecycleOwner = this@BelreVexActivity
            bindData(clinicData, supportFragmentManager)
            // this@BelreVexActivity is needed because, inside apply, a bare this is the component
            // rather than the activity.
            ToolbarHelper(this@BelreVexActivity, `_$_findCachedViewById`(R.id.toolBar) as Toolbar, true).setTitle(getString(R.string.sign_in_clinic))

        }
    }

    /**
     * Only non-null results are cached, so an id that is absent from the layout is searched again
     * on every call.
     */
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = delegate.findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
