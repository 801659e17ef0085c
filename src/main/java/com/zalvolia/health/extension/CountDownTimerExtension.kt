package com.zalvolia.health.extension

import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Cancels this timer when the owner is destroyed, so no tick reaches a dead screen. */
fun <T : CountDownTimer> T.bindT(owner: LifecycleOwner): T = apply {
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) cancel()
    })
}
