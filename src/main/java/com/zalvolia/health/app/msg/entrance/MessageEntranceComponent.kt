/*
 * Entry point to the message center that stays hidden while there is no session token. On click it
 * opens the login options instead when the user is logged out. All setup runs in onParentAttached:
 * it finds a lifecycle owner, observes entrance data to toggle visibility, binds the selected
 * position to a shared counter LiveData and installs the click handler. The message center itself
 * is opened through the Router proxy.
 */
package com.zalvolia.health.app.msg.entrance

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import app.binding.SelectionBinding
import click.ViewClickBinder
import com.zalvolia.health.app.msg.MessageCenterActivity
import com.zalvolia.health.basic.component.BaseComponent
import com.hangseng.gbawellness.R
import app.common.api.IntentProxyFactory
import app.common.api.EntranceData
import app.common.api.StateHolder
import app.common.intent.IntentProvider
import app.loginoption.LoginOptionRouter
import annotations.ClassBinding
import app.listeners.SessionManager
import com.zalvolia.health.extension.findLifecycleOwner

class MessageEntranceComponent(context: Context, attr: AttributeSet?) :
	BaseComponent(context, attr) {
	private val router by lazy { IntentProxyFactory.createForContext(context, Router::class.java) }
	private val dataBinding: SelectionBinding by lazy {
		inflateBinding(R.layout.view_message_entrance, null) as SelectionBinding
	}

	companion object {
		const val INITIAL_STATE = 0x00
	}

	fun onEntranceClick(view: View) {
		// Not logged in: open the login options instead of the message center
		val loginOptionRouter = IntentProxyFactory.createForContext(context, LoginOptionRouter::class.java)
		// A null or empty token counts as logged out.
		if (TextUtils.isEmpty(SessionManager.instance.token)) {
			loginOptionRouter.openLoginOptionPage()
			return
		}
		router.openMessageCenter()
	}

	override fun onParentAttached(component: IntentProvider, parent: IntentProvider?) {
		// If no lifecycle owner is found, no observer is registered and the binding below gets a
		// null owner.
		lifecycleOwner = findLifecycleOwner(this)?.also {
			with(EntranceData.FACTORY.create(false)) {
				// Each emission ignores its values and re-reads the token, so visibility follows
				// the login state whenever entrance data changes.
				observeWith(it, true) { _, _ ->
					visibility = if(TextUtils.isEmpty(SessionManager.instance.token)) View.GONE else View.VISIBLE
				}
			}
		}
		dataBinding.lifecycleOwner = lifecycleOwner
		dataBinding.setSelectedPosition(StateHolder.counterLiveData)
		ViewClickBinder.bind(this) { onEntranceClick(it) }
	}

	interface Router {
		/**
		 * Binds this proxy method to the activity that the call opens.
		 */
		@ClassBinding(clazz = MessageCenterActivity::class)
		fun openMessageCenter()
	}
}
