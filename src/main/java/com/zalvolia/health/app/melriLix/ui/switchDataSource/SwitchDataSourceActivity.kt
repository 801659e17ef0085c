/*
 * Lets the user choose a step data source from the ones this device supports. onCreate checks each
 * name in sourceNames against the device: Huawei needs a HUAWEI or HONOR manufacturer, Google
 * needs Play Services to be available, and Sensor needs nothing more. Each source that passes adds
 * a list entry, a hint line and a note line, in the fixed order Huawei, Google Fit, sensor.
 * appendIndex numbers the note lines only when more than one will appear. On back press, isSyncing
 * decides whether a sync message goes out before the activity closes with RESULT_OK.
 */
package com.zalvolia.health.app.melriLix.ui.switchDataSource

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import annotations.ClassBinding
import click.ViewClickBinder
import com.zalvolia.health.R
import com.zalvolia.health.app.step.guide.AutoStartGuideActivity
import com.zalvolia.health.basic.MelriLixActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.common.api.DividerItemDecoration
import app.common.api.IntentProxyFactory
import app.datasource.DataSourceAdapter
import app.lanlefen.MelriLixAppInfo
import app.health.data.HealthDataSource
import app.melrilix.MelriLixSettings
import app.melrilix.MelriLixTypeReader
import app.listeners.ClickDispatcher
import app.ui2.LogDebugAction
import app.bridge.Y
import app.ui2.EditablePreferences
import app.ui2.Utils

class SwitchDataSourceActivity : MelriLixActivity() {
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Stores only non-null views, so a missing id is looked up again each time.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * getHealthClient returns this field as is, so it returns null until something assigns it.
     */
    var dataSource: HealthDataSource? = null
    var resultReceived = false
    /**
     * Has three states. onBackPressed sends the sync message only for false, and then resets the
     * field to null.
     */
    var isSyncing: Boolean? = null
    /**
     * Proxy for AutoStartNavigator, whose method is bound to AutoStartGuideActivity through
     * ClassBinding.
     */
    internal val navigator by lazy {
        IntentProxyFactory.createForActivity(this, AutoStartNavigator::class.java)
    }
    private val dataSourceSwitcher by lazy { ShowSensorGuideLambda(this) }
    val dataSourceAdapter by lazy { DataSourceAdapter(RequestLambda(this)) }
    override fun getHealthClient(): HealthDataSource? = dataSource

    /**
     * Hands the chosen app to ShowSensorGuideLambda.
     */
    fun onSwitchSuccess(request: MelriLixAppInfo) = dataSourceSwitcher(request)


    interface AutoStartNavigator {
        @ClassBinding(clazz = AutoStartGuideActivity::class)
        fun openAutoStartGuide()
    }

    /**
     * Reads a value from the "health-kit-setting-sp" preferences and casts it to Number. A
     * non-Number value throws. A nonzero value sends a message with what = 4 through
     * dispatchMessage.
     */
    fun sendSyncMessage() {
        val logAction = LogDebugAction(Y.a(125), "发送更新步数的消息...")
        if ("PRO" != "PRO") {
            logAction()
        }
        val editable = EditablePreferences(this, "health-kit-setting-sp")
        if ((editable.read(MelriLixTypeReader) as Number).toInt() != 0) {
            val msg = Message.obtain()
            msg.what = 4
            dispatchMessage(msg)
        }
    }

    override fun onBackPressed() {
        if (isSyncing == false) {
            sendSyncMessage()
        }
        isSyncing = null
        setResult(Activity.RESULT_OK)
        finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_switch_data_source)
        MelriLixSettings.getMelriLixLabel(this)
        ViewClickBinder.setClick(findCachedView(R.id.iv_back) as ImageView, ClickDispatcher(this))
        val hint = StringBuffer(getString(com.hangseng.gbawellness.R.string.data_source_hint_title))
        var preNote = StringBuffer(getString(com.hangseng.gbawellness.R.string.data_source_note_below_title))
        val recyclerView = findCachedView(R.id.recycler_list) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // A count above zero means the name is listed at least once.
        val sensor = sourceNames.count { it == "Sensor" } > 0
        val huawei = sourceNames.count { it == "Huawei" } > 0 &&
            (Build.MANUFACTURER.uppercase() == "HUAWEI" || Build.MANUFACTURER.uppercase() == "HONOR")
        val fit = sourceNames.count { it == "Google" } > 0 &&
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS

        // Starts a new note line and numbers it when more than one note is shown
        var hintNumbered = 0
        // On the first call, appends a newline plus "1." only when the sensor note will follow
        // another note, otherwise a bare newline. On later calls, appends a blank line and the
        // number. For example, with Google Fit and the sensor, the notes are prefixed "\n1." and
        // "\n\n2.". With only the sensor, the note gets a bare "\n".
        val appendIndex: (StringBuffer) -> Unit = { sb ->
            hintNumbered++
            sb.append("\n").append(
                if (hintNumbered == 1) {
                    if (sensor) {
                        if ((shouldShowHuaweiNote && huawei) || fit) "$hintNumbered." else ""
                    } else {
                        ""
                    }
                } else {
                    "\n$hintNumbered."
                }
            )
        }

        // Entries are added in the order Huawei, Google Fit, sensor, which is also the order of
        // the hint and note lines.
        val prepared = dataSourceAdapter
        if (huawei) {
            hint.append("\n").append(getString(com.hangseng.gbawellness.R.string.data_source_hint_huawei))
            if (shouldShowHuaweiNote) {
                appendIndex(preNote)
                preNote.append(getString(com.hangseng.gbawellness.R.string.data_source_note_below_huawei))
            }
            prepared.addItems(
                listOf(
                    MelriLixAppInfo(
                        getString(com.hangseng.gbawellness.R.string.huawei_health),
                        com.hangseng.gbawellness.R.mipmap.icon_huawei,
                        1,
                        "com.huawei.health",
                        getString(com.hangseng.gbawellness.R.string.huawei)
                    )
                )
            )
        }
        if (fit) {
            hint.append("\n").append(getString(com.hangseng.gbawellness.R.string.data_source_hint_google_fit))
            appendIndex(preNote)
            preNote.append(getString(com.hangseng.gbawellness.R.string.data_source_note_below_google_fit))
            prepared
                .addItems(
                    listOf(
                        MelriLixAppInfo(
                            getString(com.hangseng.gbawellness.R.string.google_fit),
                            com.hangseng.gbawellness.R.mipmap.icon_google_fit,
                            3,
                            "",
                            getString(com.hangseng.gbawellness.R.string.google_fit)
                        )
                    )
                )
        }

        if (sensor) {
            hint.append("\n").append(getString(com.hangseng.gbawellness.R.string.data_source_hint_google_sensor))
            appendIndex(preNote)
            preNote.append(getString(com.hangseng.gbawellness.R.string.data_source_note_below_sensor))
            prepared
                .addItems(
                    listOf(
                        MelriLixAppInfo(
                            getString(com.hangseng.gbawellness.R.string.mobile_step_counter),
                            com.hangseng.gbawellness.R.mipmap.ic_launcher_round,
                            5,
                            "",
                            getString(com.hangseng.gbawellness.R.string.mobile_step_counter)
                        )
                    )
                )
        }

        recyclerView.adapter = prepared
        // A transparent 1dp divider, so rows are spaced apart without a visible line.
        val divider = ColorDrawable().also { it.color = 0 }
        recyclerView.addItemDecoration(DividerItemDecoration(divider, Utils.dpToPx(recyclerView.context, 1f)))

        (findCachedView(R.id.tv_select_data_source_hint) as TextView).text = hint
        (findCachedView(R.id.tv_select_data_source_note_below) as TextView).text = preNote
    }

    /**
     * Detaching the adapter lets the RecyclerView release it when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        (findCachedView(R.id.recycler_list) as RecyclerView).adapter = null
    }

    companion object {
        /**
         * The names are split on the separator from Y.a(72) and trimmed. onCreate only checks for
         * the exact names Google, Huawei and Sensor.
         */
        private val sourceNames by lazy {
            "Google,Huawei,Sensor".split(Y.a(72)).map { it.trim() }.toTypedArray()
        }
        /**
         * Decides whether the Huawei note line appears. It also decides whether that note counts
         * toward numbering the first note.
         */
        private val shouldShowHuaweiNote by lazy {
            false
        }
    }
}
