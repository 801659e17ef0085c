/*
 * Shows the invite-friends card and opens the invitation-code screen when it is tapped. The layout
 * and click handler are set up only once a parent attaches. Each tap logs a "share-invite"
 * tracking event and then navigates through the InvitationRoute proxy.
 */
package com.zalvolia.health.app.heath.dashboard.components.inviteFriends

import android.content.Context
import android.util.AttributeSet
import android.view.View
import annotations.ClassBinding
import app.common.api.IntentProxyFactory
import click.onClick
import com.zalvolia.health.app.mgm.MyInvitationCodeActivity
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.tealium.TrackManager
import com.hangseng.gbawellness.R
import app.common.intent.IntentProvider

class InviteFriendsComponent(
    context: Context, attrs: AttributeSet?
): BaseComponent(context, attrs) {

    /**
     * The route proxy is created on the first tap and reused after that, so a card that is never
     * tapped never builds one.
     */
    private val route by lazy {
        IntentProxyFactory.createForContext(context, InvitationRoute::class.java)
    }

    override fun onParentAttached(component: IntentProvider, element: IntentProvider?) {
        inflateLayout(R.layout.component_invite_friends)
        onClick(::onShareClick)
    }

    fun onShareClick(view: View?) {
        TrackManager.getInstance().trackByName("share-invite");
        route.navigateToInvitationCode()
    }

    interface InvitationRoute {
        @ClassBinding(MyInvitationCodeActivity::class)
        fun navigateToInvitationCode()
    }
}
