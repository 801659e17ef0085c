/*
 * Shows the tele-service guide page by packing string and drawable resources into a
 * ProcessGuideInfo and handing it to the TeleServiceComponent in the layout. The layout must be
 * set before the component and its nested toolbar are looked up. The component gets its lifecycle
 * owner before bindData is called with the data and the fragment manager.
 */
package com.zalvolia.health.app.home.insurance.cuhkmc.teleservice

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.zalvolia.health.R.id
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R
import app.common.api.ToolbarHelper
import app.signin.route.ProcessGuideInfo
import app.ui2.setLightStatusBar

class TeleServiceActivity: BaseActivity() {
    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var data: ProcessGuideInfo
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar(this, true)
        setContentView(R.layout.activity_tele_service)

        val descTitle = getString(R.string.tele_service_desc_title)
        val descContent = getString(R.string.tele_service_desc_content)
        val memberTipsTitle = getString(R.string.sign_in_and_tele_service_member_tips_title)
        val memberTipsContent = getString(R.string.sign_in_and_tele_service_member_tips_content)
        val activityTitle = getString(R.string.sign_in_and_tele_service_activity_title)
        val activityContent1Title = getString(R.string.tele_service_activity_content_1_title)
        val activityContent1Desc1 = getString(R.string.tele_service_activity_content_1_desc_1)
        val activityContent1Desc2 = getString(R.string.tele_service_activity_content_1_desc_2)
        val activityContent2 = getString(R.string.tele_service_activity_content_2)
        val activityTnc = ""
        val activityContent3 = getString(R.string.tele_service_activity_content_3)
        val activityProcessTitle1 = getString(R.string.tele_service_activity_process_title_1)
        val activityProcessTitle2 = getString(R.string.tele_service_activity_process_title_2)
        val activityProcessTitle3 = getString(R.string.tele_service_activity_process_title_3)
        // The arguments are positional, so their order must match the ProcessGuideInfo
        // constructor. The process images mix sign-in and tele-service drawables.
        data = ProcessGuideInfo(
            R.drawable.tele_service_banner,
            descTitle,
            descContent,
            memberTipsTitle,
            memberTipsContent,
            activityTitle,
            activityContent1Title,
            activityContent1Desc1,
            activityContent1Desc2,
            activityContent2,
            activityTnc,
            activityContent3,
            R.drawable.sign_in_activity_process_1,
            R.drawable.tele_service_activity_process_2,
            R.drawable.sign_in_activity_process_3,
            activityProcessTitle1,
            activityProcessTitle2,
            activityProcessTitle3
        )
        findViewById<TeleServiceComponent>(id.component).apply {
            setLifecycleOwner(this@TeleServiceActivity)
            bindData(data, this@TeleServiceActivity.supportFragmentManager)
        }
        // The toolbar lives inside the component's layout, so it is found through the component
        // rather than through the activity root.
        ToolbarHelper(this,findViewById<TeleServiceComponent>(id.component).findViewById<Toolbar>(id.toolBar),true).setTitle(getString(R.string.tele_service))
    }
}
