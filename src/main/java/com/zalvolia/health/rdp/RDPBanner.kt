/*
 * Fetches a localized banner for one of five page slots from a content service reached through the
 * telemetry collector, renders it, and keeps the last good response for each slot in a
 * process-wide memory cache. Subclasses supply the layout and onDataBind; the UiComponent base
 * calls onDataProcessing, which starts loadBanner, and onDataConsumption, which binds the parsed
 * data. loadBanner registers a MyCallback with the collector's dispatcher and sends the request;
 * the callback parses the reply on the main thread, displays it and caches it. It also prepares a
 * deferred display-tracking event, fired by trackSuccessful or dropped by nonTrackSuccessful, and
 * a click-tracking eventClick. slotId is lateinit and must be set before any loading, caching or
 * tracking member runs.
 */
package com.zalvolia.health.rdp

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zalvolia.health.componentization.UiComponent
import com.google.gson.Gson
import app.ui2.LocaleManager
import app.health.dispatch.LogUtil
import app.listeners.SessionManager
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.telemetry.Collector
import app.telemetry.PayloadBuilder
import app.logging.SilentLogger
import app.telemetry.UrlBuilder
import events.QueuedEvent
import app.bridge.Y
import app.model.ContentItem
import app.model.ContentView
import app.model.LabeledItem
import types.ActionType
import types.Source

abstract class RDPBanner(context: Context, attrs: AttributeSet?)
    : UiComponent<RDPBannerCallbackData>(context, attrs) {

    /**
     * Subclasses fill the item view from the parsed response; onDataConsumption forwards to it and
     * then returns isClip as its result.
     */
    abstract fun onDataBind(result: RDPBannerCallbackData, item: View)

    override fun onDataConsumption(result: RDPBannerCallbackData, item: View): Boolean {
        onDataBind(result, item)
        return isClip
    }

    override fun onDataProcessing() {
        loadBanner()
    }

    /**
     * Reuses convertView when one is given; otherwise inflates layout into this component,
     * attaching it only when isClip is false. Any exception during inflation falls back to
     * returning the component itself.
     */
    override fun getView(convertView: View?): View = try {
        convertView ?: LayoutInflater.from(context)
                .inflate(layout, this, !isClip)
    } catch (e: Exception) {
        this
    }

    abstract val layout: Int

    /**
     * Defaults to true, so by default getView inflates without attaching to this view.
     */
    var isClip: Boolean = true

    /**
     * Reading any member that indexes by slotId before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var slotId: SlotID

    enum class SlotID {
        MOBILE_WELLNESS_LANDING,
        MOBILE_WELLNESS_FINFIT,
        MOBILE_WELLNESS_ESHOP,
        MOBILE_WELLNESS_MEDICAL_SERVICE,
        MOBILE_WELLNESS_MY_PROFILE
    }

    /**
     * Built once per instance on first use, so a later language change does not alter this
     * banner's slot string. "zh-Hans" picks the -cn suffix, "zh-Hant" picks -zh, and any other tag
     * picks -en; for example MY_PROFILE under zh-Hant gives rdpmb-p-wellness-my-profile-1-zh.
     */
    private val slotIdMapping by lazy {
        val zhHans = "zh-Hans"
        val zhHant = "zh-Hant"
        mapOf(
            SlotID.MOBILE_WELLNESS_LANDING to when (LocaleManager.getInstance().language) {
                zhHans -> "rdpmb-p-wellness-landing-1-cn"
                zhHant -> "rdpmb-p-wellness-landing-1-zh"
                else -> "rdpmb-p-wellness-landing-1-en"
            },
            SlotID.MOBILE_WELLNESS_FINFIT to when (LocaleManager.getInstance().language) {
                zhHans -> "rdpmb-p-wellness-finfit-1-cn"
                zhHant -> "rdpmb-p-wellness-finfit-1-zh"
                else -> "rdpmb-p-wellness-finfit-1-en"
            },
            SlotID.MOBILE_WELLNESS_ESHOP to when (LocaleManager.getInstance().language) {
                zhHans -> "rdpmb-p-wellness-eshop-1-cn"
                zhHant -> "rdpmb-p-wellness-eshop-1-zh"
                else -> "rdpmb-p-wellness-eshop-1-en"
            },
            SlotID.MOBILE_WELLNESS_MEDICAL_SERVICE to when (LocaleManager.getInstance().language) {
                zhHans -> "rdpmb-p-wellness-medical-service-1-cn"
                zhHant -> "rdpmb-p-wellness-medical-service-1-zh"
                else -> "rdpmb-p-wellness-medical-service-1-en"
            },
            SlotID.MOBILE_WELLNESS_MY_PROFILE to when (LocaleManager.getInstance().language) {
                zhHans -> "rdpmb-p-wellness-my-profile-1-cn"
                zhHant -> "rdpmb-p-wellness-my-profile-1-zh"
                else -> "rdpmb-p-wellness-my-profile-1-en"
            }
        )
    }

    /**
     * Supplies the interaction-point name sent with the loading request for each slot; it is also
     * built once per instance.
     */
    private val pageNameMapping by lazy {
        mapOf(
            SlotID.MOBILE_WELLNESS_LANDING to app.bridge.Y.a(3549),
            SlotID.MOBILE_WELLNESS_FINFIT to "mobile:wellness:finfit",
            SlotID.MOBILE_WELLNESS_ESHOP to "mobile:wellness:eshop",
            SlotID.MOBILE_WELLNESS_MEDICAL_SERVICE to "mobile:wellness:medical-service",
            SlotID.MOBILE_WELLNESS_MY_PROFILE to "mobile:wellness:my-profile"
        )
    }

    /**
     * Converts the locale manager's tag into the prefix of contentName. A tag with no entry yields
     * null, which the string template in loadBanner renders as the text "null".
     */
    private val languageMapping by lazy {
        mapOf(
            app.bridge.Y.a(1133) to "zh_cn",
            "zh-Hant" to "zh_hk",
            "en" to "en"
        )
    }

    companion object {
        const val TAG = "RDPBanner_Debug"

        /**
         * Shared by every RDPBanner instance and keyed by slot. Each value pairs the raw banner
         * JSON with the language tag that was current when it was stored, and entries are never
         * removed.
         */
        val memoryCache = hashMapOf<SlotID, Pair<String, String>>()
    }

    private val bannerCachedJson: String?
        get() = memoryCache[slotId]?.first

    private val currentLanguage: String?
        get() = memoryCache[slotId]?.second

    /**
     * Appended after a comma to form contentName in loadBanner.
     */
    val eid: String get() = SessionManager.instance.environmentName

    /**
     * Stays null until a non-empty response arrives. It is then replaced on every such response,
     * so a subclass invoking it with a control id logs and queues a contentClicked event for the
     * latest content item.
     */
    var eventClick: ((String) -> Unit)? = null

    /**
     * Built when a response arrives and run at most once: trackSuccessful runs it and clears it,
     * while nonTrackSuccessful discards it without sending anything.
     */
    private var lazyTrackSuccessful: (() -> Unit)? = null

    /**
     * 加载缓存中的Banner
     */
    fun loadBannerFromCached() {
        LogUtil.d(TAG, "加载缓存：${currentLanguage}  ${LocaleManager.getInstance().language}")

        // The cache is used only when its stored language equals the current one. For example,
        // JSON cached under zh-Hant is skipped after a switch to en, which leaves the view
        // untouched.
        bannerCachedJson?.takeIf { LocaleManager.getInstance().language == currentLanguage }?.run {
            LogUtil.d(TAG, "显示缓存Banner")
            val callbackData = Gson().fromJson(bannerCachedJson, RDPBannerCallbackData::class.java)
            setOnline(true)
            displayData(callbackData)
            // Storing the same JSON again rewrites the paired language, which already matched at
            // this point.
            setBannerCache(bannerCachedJson!!)
        }
    }

    /**
     * 加载服务器上的Banner
     */
    private fun loadBanner() {
        LogUtil.d(TAG, "loadBanner ..")
        LogUtil.d(TAG, "SlotID=${slotIdMapping[slotId]}")
        // Builds a single replace placement identified by the localized slot string.
        val placement = LabeledItem(
            ActionType.REPLACE,
            Source.ID,
            slotIdMapping[slotId],
            false,
            null,
            "banner"
        )

        // For zh-Hant this gives "zh_hk," followed by the environment name.
        val contentName = "${languageMapping[LocaleManager.getInstance().language]},$eid"

        LogUtil.d(TAG, "ContentName=${contentName}")

        // Assigning through the myCallback setter also links the callback back to this banner,
        // which displayContent needs for its id check.
        myCallback = MyCallback { contentItem, respond ->
            Log.i(TAG, "$slotId -> $respond")
            // This only stores the display-tracking work; nothing is logged or queued until
            // trackSuccessful runs it.
            lazyTrackSuccessful = {
                contentItem?.run {
                    val ruleId = executionRuleUuid
                    val actionId = executionActionUuid
                    val contentId = contentUuid
                    val parameters = contentParameters
                    val eventName = app.bridge.Y.a(2145)
                    try {
                        // The event is written to the collector's log and, when a collector
                        // instance exists, queued as a query-style payload with a timestamp and
                        // the rule, action, content and parameter values. Any throwable is logged
                        // instead of being propagated.
                        Collector.getLogger().log(
                            Collector.formatLog(
                                eventName,
                                "executionRuleUUID", ruleId,
                                "executionActionUUID", actionId,
                                "contentUUID", contentId,
                                "contentParameters", parameters
                            )
                        )
                        val collector = Collector.instance()
                        if (collector != null) {
                            val builder = StringBuilder()
                            UrlBuilder.appendParam(builder, "aE", "f")
                            UrlBuilder.appendLongParam(builder, "aD", System.currentTimeMillis())
                            UrlBuilder.appendParam(builder, "uz", ruleId)
                            UrlBuilder.appendParam(builder, "uy", actionId)
                            UrlBuilder.appendParam(builder, "va", contentId)
                            UrlBuilder.appendParam(builder, "we", parameters)
                            val payload = builder.toString()
                            collector.dispatcher.enqueue(QueuedEvent(System.currentTimeMillis(), payload, 1, -1L))
                        } else {
                            Collector.getLogger().notInitialized(eventName)
                        }
                    } catch (e: Throwable) {
                        Collector.getLogger().error(e)
                    }
                }
            }
            // 在主线程解析返回内容并显示Banner
            contextLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
                // If there is no lifecycle owner, this block never launches, so nothing is shown,
                // cached or marked offline. The reply may wrap the JSON after this marker and
                // before a closing script tag.
                val startMarker = app.bridge.Y.a(2141)
                // An empty or missing reply marks the component offline and leaves the cache as it
                // was.
                if (respond.isNullOrEmpty()) {
                    setOnline(false)
                } else {
                    try {
                        eventClick = { controlID ->
                            contentItem?.run {
                                val ruleId = executionRuleUuid
                                val actionId = executionActionUuid
                                val contentId = contentUuid
                                val parameters = contentParameters
                                try {
                                    Collector.getLogger().log(
                                        Collector.formatLog(
                                            "contentClicked",
                                            "controlName", "ControlName",
                                            "controlID", controlID,
                                            "value", "true",
                                            "formName", "FormName",
                                            "formID", "FormID",
                                            "executionRuleUUID", ruleId,
                                            "executionActionUUID", actionId,
                                            "executionContentUUID", contentId,
                                            "contentParameters", parameters
                                        )
                                    )
                                    val collector = Collector.instance()
                                    if (collector != null) {
                                        // buildQuery seeds the payload with the click fields, and
                                        // then the same rule, action, content and parameter values
                                        // as the display event are appended.
                                        val builder = UrlBuilder.buildQuery("C", "ControlName", controlID, "true", "FormName", "FormID")
                                        UrlBuilder.appendParam(builder, "uz", ruleId)
                                        UrlBuilder.appendParam(builder, "uy", actionId)
                                        UrlBuilder.appendParam(builder, "va", contentId)
                                        UrlBuilder.appendParam(builder, "we", parameters)
                                        val payload = builder.toString()
                                        collector.dispatcher.enqueue(QueuedEvent(System.currentTimeMillis(), payload, 1, -1L))
                                    } else {
                                        Collector.getLogger().notInitialized("contentClicked")
                                    }
                                } catch (e: Throwable) {
                                    Collector.getLogger().error(e)
                                }
                            }
                        }
                        var banner = respond
                        // A reply of marker, JSON, closing script tag and trailing markup reduces
                        // to just the JSON. If the closing tag is missing, substringBefore keeps
                        // everything after the marker, and without the marker the whole reply is
                        // parsed.
                        if (respond.contains(startMarker)) {
                            banner = respond.substringAfter(startMarker).substringBefore("</script>")
                        }
                        LogUtil.d(TAG, "banner respond=${banner}")
                        // Malformed JSON throws here and is caught below, so setOnline(true),
                        // display and caching happen only after parsing succeeds.
                        val callbackData = Gson().fromJson(banner, RDPBannerCallbackData::class.java)
                        setOnline(true)
                        displayData(callbackData)
                        // Only text that parsed successfully is cached, keyed by slot together
                        // with the current language.
                        setBannerCache(banner)
                    } catch (e: Exception) {
                        setOnline(false)
                    }
                }
            }
        }
        // Recording this id makes any older MyCallback still linked to this banner drop its reply,
        // because displayContent compares against the current id.
        currentCallbackId = myCallback?.callbackId
        val callback = myCallback
        val pageName = pageNameMapping[slotId]
        val ids = arrayOf(placement)
        try {
            // 静默日志时不拼接日志内容
            if (Collector.getLogger() !is SilentLogger) {
                val placements = PayloadBuilder.placementsToString(ids)
                Collector.getLogger().log(
                    Collector.formatLog(
                        "contentLoading",
                        "contentName", contentName,
                        "callback", callback,
                        "isEnabled", true.toString(),
                        "contentHints", "RBWM",
                        "contentInteractionPoint", pageName,
                        "contentLanguage", null,
                        "placements", placements
                    )
                )
            }
            // The callback is registered against the same placements array before the request is
            // sent. Without a collector, only a notInitialized log is written and no request is
            // made.
            val collector = Collector.instance()
            if (collector != null) {
                val request = PayloadBuilder.contentLoadingJson(contentName, true, "RBWM", pageName, null, ids)
                collector.dispatcher.registerCallback(callback, ids)
                Collector.send(request)
            } else {
                Collector.getLogger().notInitialized("contentLoading")
            }
        } catch (e: Throwable) {
            Collector.getLogger().error(e)
        }
    }

    fun nonTrackSuccessful() {
        lazyTrackSuccessful = null
    }

    /**
     * Sends the deferred display event once. Later calls do nothing until a new response rebuilds
     * it.
     */
    fun trackSuccessful() {
        lazyTrackSuccessful?.run {
            LogUtil.d(TAG, "上报Banner显示成功！${slotId}")
            invoke()
        }
        lazyTrackSuccessful = null
    }

    /**
     * 设置缓存
     */
    internal fun setBannerCache(json: String) {
        // Pairs the JSON with the language in effect now; loadBannerFromCached compares against
        // this language.
        memoryCache[slotId] = json to LocaleManager.getInstance().language
    }

    var currentCallbackId: Any? = null
        private set

    /**
     * The setter points the callback's ins at this banner before storing it.
     */
    private var myCallback: MyCallback? = null
        set(callback) {
            callback?.ins = this
            field = callback
        }

    /**
     * Receives the content item for one request. The handled flag and the id comparison limit it
     * to a single delivery, and only while it is the banner's latest callback.
     */
    class MyCallback(val callback: (ContentItem?, String) -> Unit) : ContentView() {
        val callbackId: UUID = UUID.randomUUID()
        var ins: RDPBanner? = null
        private var handled: Boolean = false

        override fun displayContent(item: ContentItem?) {
            // If ins is unset, the comparison is against null and fails, so the item is dropped.
            if (handled || callbackId != ins?.currentCallbackId) {
                Log.d(TAG, "已经处理过！")
                return
            }
            // The flag is set before the null check, so a null item still uses up the callback and
            // the banner callback never fires.
            handled = true
            Log.d(TAG, "displayContent $item")
            item?.run {
                val url = link
                // 内容被<strtecontent>标签包裹时取出并做URL解码
                val content = url?.run {
                    // For example, "<strtecontent>a%20b</strtecontent>" gives "a b", while a link
                    // with no opening tag passes through unchanged. The closing tag is never
                    // searched for: the last 15 characters after the opening tag are cut whatever
                    // they are.
                    val indexOf = indexOf("<strtecontent>")
                    if (indexOf == -1) {
                        link
                    } else {
                        with(link.substring(indexOf + "<strtecontent>".length)) {
                            val substring = substring(0, this.length - "</strtecontent>".length)
                            try {
                                URLDecoder.decode(substring, "UTF8")
                            } catch (e: UnsupportedEncodingException) {
                                Collector.getLogger().warn(e)
                                null
                            }
                        }
                    }
                }
                // A null link also becomes an empty string, which loadBanner treats as no banner.
                callback.invoke(this, content ?: "")
            }
        }
    }
}
