package com.zalvolia.health.app.home

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import apiclient.ApiClientFactory
import result.ApiResultMapper
import app.common.api.ApiCallbackBuilder
import app.common.api.EntranceData
import app.common.api.StateHolder
import app.notification.BadgeUtils
import com.zalvolia.health.app.MainApplication
import com.zalvolia.health.tools.LifecycleData
import com.zalvolia.retrofit_data.entity.resposne.NewMessageCountResp
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.hangseng.gbawellness.R
import id.AppApiService
import app.bridge.Y
import androidx.lifecycle.LifecycleService
import app.listeners.SessionManager
import support.TokenCompleteListener
import app.listener.LogHelper

class MainService : LifecycleService() {
    val apiService by ApiClientFactory.lazyApi(Y.a(1286), AppApiService::class.java)

    private fun setupNotifications() {
        if (!TextUtils.isEmpty(
                SessionManager.instance.token
            )
        ) {
            // 0 means Google Play services are available
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext) != 0) {
                val logAction = LogHelper.newLogAction(
                    "MainService",
                    "tag",
                    "google unavailable",
                    "msg",
                    "MainService",
                    "google unavailable"
                )
                // Logging is disabled in the PRO build
                if ("PRO" != "PRO") {
                    logAction.invoke()
                }
                return
            }

            val context = applicationContext
            val notificationManager = NotificationManagerCompat.from(context)
            val channelId = context.getString(R.string.default_notification_channel_id)
            val channel = notificationManager.getNotificationChannel(channelId)
                ?: NotificationChannel(
                    channelId,
                    context.getString(R.string.fcm_fallback_notification_channel_label),
                    NotificationManager.IMPORTANCE_HIGH
                ).also { notificationManager.createNotificationChannel(it) }
            channel.setShowBadge(true)

            if (FirebaseMessaging.getInstance().isAutoInitEnabled) {
                FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenCompleteListener(this))
            }
        }
    }

    private fun loadUserLevel() {
        if (TextUtils.isEmpty(SessionManager.instance.token)) return
        val call = ApiCallbackBuilder {
            ApiResultMapper.getData(apiService.getUserLevel(), this@MainService)
        }
        call.onSuccess(UserLevelHandler)
        call.onFail(LoadLevelErrorLogger)
    }

    private fun loadNewMessageCount() {
        if (TextUtils.isEmpty(SessionManager.instance.token)) {
            StateHolder.counterLiveData.value = 0
            return
        }
        val call = ApiCallbackBuilder {
            ApiResultMapper.getData(apiService.getNewMessageCount(), this@MainService)
        }
        call.onSuccess { resp: NewMessageCountResp ->
            if (resp.data >= 0) {
                StateHolder.counterLiveData.value = resp.data
                BadgeUtils.setBadgeCount(this@MainService, resp.data)
            }
        }
        call.onFail(LoadNewMessageErrorLogger)
    }


    override fun onBind(intent: Intent): IBinder? {
        loadUserLevel()
        loadNewMessageCount()
        return super.onBind(intent)
    }


    override fun onCreate() {
        super.onCreate()

        StateHolder.createBooleanData(this)
            .observe { _, _ -> loadUserLevel() }

        EntranceData.FACTORY.getInstance(false).run {
            bindLifecycle(this@MainService)
            observe { _, _ -> loadUserLevel(); loadNewMessageCount(); setupNotifications() }
        }

        ((applicationContext as? MainApplication)?.bindObserver(this@MainService, { msg, _ ->
            when (msg.what) {
                10 -> {
                    loadNewMessageCount()
                }
            }
        }) ?: "").run {
            LifecycleData<Any?>(null, "app-language").run {
                bindLifecycle(this@MainService)
                observe { _, _ ->
                    setupNotifications()
                }
            }
        }

        setupNotifications()
    }
}
