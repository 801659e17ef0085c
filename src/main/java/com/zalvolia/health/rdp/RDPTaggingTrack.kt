/*
 * Sends analytics events to Collector as JSON shaped as {"events": [...]}. trackEvent and
 * trackView tag a map with call and event types, then track queues it and, once ready, flushes
 * every queued map in one batch stamped with a customer id. sendJsonToCelebrus separately turns a
 * push-click tagging string into one click event, or keeps the string for a later no-argument call
 * when it cannot send yet.
 */
package com.zalvolia.health.rdp

import android.util.Log
import app.bridge.Y
import org.json.JSONArray
import org.json.JSONObject
import app.listeners.SessionManager
import app.telemetry.Collector

object RDPTaggingTrack {
    /**
     * Set true by the init block, so track flushes on every call rather than waiting.
     */
    private var isReady = false
    /**
     * Queued event maps; emptied after each batch is sent.
     */
    private val cacheMap: ArrayList<HashMap<String, Any>> = ArrayList()

    fun ready() {
        isReady = true
    }

    init {
        ready()
    }

    /**
     * celebrus标签参数
     */
    private var sendJsonToCelebrusCachedDatas = Y.a(5513)
    /**
     * 发送缓存埋点数据到celebrus
     */
    fun sendJsonToCelebrus(tagging:String = sendJsonToCelebrusCachedDatas) {
        if (tagging != "" && Collector.instance() != null) {
            val logMsg = "send json to celebrus -> $tagging"
            val logAction: () -> Unit = { Log.i(TAG, logMsg) }
            // 仅在非 PRO 渠道输出日志
            if ("PRO" != "PRO") {
                logAction()
            }
            try {
                //此埋点用于统计推送消息点击
                val obj = JSONObject(tagging)
                val eid = obj["eid"].toString()
                // interactionId is expected as two comma-separated parts: "a,b" gives instanceid a
                // and contentid b; with no comma, reading index 1 throws and is caught below.
                val interactionId = obj["interactionId"].toString().split(",")
                val cID = obj["cid"].toString()
                val param = HashMap<String, String>().apply {
                    this["CID"] = cID
                    this["clickid"] = "clicked"
                    this["contentid"] = interactionId[1]
                    this["eventType"] = "PN_Msg_Click_WPB"
                    this["instanceid"] = interactionId[0]
                    this["slotID"] = "PNMessage"
                    this["visitorIdentification"] = eid
                }
                val json = getCelebrusJsonData(param)
                Collector.sendJson(json)
            } catch (e: Exception) {
                val errorMsg = "失败：$e"
                val errorAction: () -> Unit = { Log.e(TAG, errorMsg, null) }
                if ("PRO" != "PRO") {
                    errorAction()
                }
            }finally {
                // Cleared after every attempt, successful or not, so a cached tagging is sent at
                // most once.
                sendJsonToCelebrusCachedDatas = ""
            }
        }else{
            // When Collector is not yet available, keeps the tagging so a later call with the
            // default argument retries it.
            sendJsonToCelebrusCachedDatas = tagging
        }
    }



    fun trackEvent(map: HashMap<String, Any>) {
        // Writes into the caller's map, which is then queued by reference.
        map["call_type"] = "link"
        map["tealium_event_type"] = "activity"
        track(map)
    }

    fun trackView(map: HashMap<String, Any>) {
        map["call_type"] = "view"
        map["tealium_event_type"] = "view"
        track(map)
    }

    private fun track(param: HashMap<String, Any>) {
        param["eventType"] = "utagDataseg"
        param["eventGroup"] = "Scenario"
        cache(param)

        if (isReady && cacheMap.isNotEmpty()) {
            val jsonObject = JSONObject()
            val jsonArray = JSONArray()
            cacheMap.forEach { m ->
                m["customer_id"] = SessionManager.instance.environmentName
                jsonArray.put(toJsonObj(m))
            }
            jsonObject.put("events", jsonArray)
            Collector.sendJson(jsonObject)

            val logMsg = "send json:$jsonObject"
            val logAction: () -> Unit = { Log.i(TAG, logMsg) }
            if ("PRO" != "PRO") {
                logAction()
            }
            cacheMap.clear()
        }
    }
    private fun toJsonObj( m: HashMap<String, Any>) =
        JSONObject().apply{
            m.forEach{
                put(it.key,it.value)
            }
        }

    private fun cache(param: HashMap<String, Any>) {
        cacheMap.add(param)
    }

    /**
     * Copies param so the caller's map is untouched; eventGroup is always forced, while an
     * eventType already present, as from sendJsonToCelebrus, is kept.
     */
    private fun getCelebrusJsonData(param: HashMap<String, String>): JSONObject {
        val mergeData = HashMap<String, String>()
        mergeData.putAll(param)
        mergeData["eventGroup"] = "Scenario"
        if (!mergeData.containsKey("eventType"))
            mergeData["eventType"] = "utagDataseg"
        return JSONObject(
                mapOf(
                        "events" to listOf(mergeData)
                )
        )
    }

    const val TAG = "RDPTaggingTrack"
}
