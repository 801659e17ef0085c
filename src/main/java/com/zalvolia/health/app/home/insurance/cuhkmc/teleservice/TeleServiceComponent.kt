/*
 * Uses SignInAndTeleServiceBaseComponent as it is, with an empty onDataBound hook, so binding adds
 * no tele-service-specific steps.
 */
package com.zalvolia.health.app.home.insurance.cuhkmc.teleservice

import android.content.Context
import android.util.AttributeSet
import com.zalvolia.health.app.home.insurance.cuhkmc.base.SignInAndTeleServiceBaseComponent

class TeleServiceComponent
constructor(context: Context, attrs: AttributeSet) : SignInAndTeleServiceBaseComponent(context, attrs) {

    override fun onDataBound() {

    }
}
