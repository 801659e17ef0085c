/*
 * Sets up app-wide services when the process starts: the AppDynamics agent, a crash handler, the
 * user session, the stored token, the locale, an asset loader, WorkManager and tracking. It also
 * runs a message hub whose handler thread exists only while at least one activity is alive.
 * bindObserver ties hub observers to a LifecycleOwner, and postMessage hands messages to the hub's
 * handler. Both depend on the hub, which is built when the first activity is created and torn down
 * when the last one is destroyed, so calls outside that window do nothing.
 */
package com.zalvolia.health.app

import ac.MessageHandler
import ac.MessageHub
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.HandlerThread
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.multidex.MultiDex
import app.bridge.AppInit
import app.common.api.ActivityLifecycleAdapter
import app.common.api.KeyBox
import app.common.api.EntranceData
import app.listeners.ActivityTracker
import app.listeners.CustomerIdKey
import app.listeners.ObserverAdapter
import app.listeners.SessionManager
import app.listeners.TokenSaver
import app.listeners.ValueObserver
import app.ui2.CrashHandler
import app.ui2.LocaleManager
import app.health.dispatch.LogUtil as LogHelper
import app.ui2.PreferenceHolder
import app.ui2.PreferenceKey
import app.ui2.TokenFetchCallback
import app.beacon.d1_2
import app.beacon.l2_2
import app.beacon.m2_2
import app.beacon.t0_2
import app.beacon.v0_2
import app.beacon.w0_2
import com.appdynamics.eumagent.runtime.AgentConfiguration
import com.appdynamics.eumagent.runtime.a_2
import com.appdynamics.eumagent.runtime.logging.ADLog
import com.zalvolia.health.skin.SkinManager
import com.zalvolia.health.tealium.TrackManager
import com.google.gson.Gson
import com.hangseng.gbawellness.R
import hd.MockInit
import java.io.InputStream
import java.nio.charset.Charset
import java.util.Observer
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import app.bridge.Y
import app.bridge.ay
import skin.internal.SkinConfigKey
import skin.internal.CheckImagesCachedCoroutine

class MainApplication : LeakApplication(){

    /**
     * Created on first access, which is the registerActivityLifecycleCallbacks call in onCreate.
     */
    private val callbacksLazy = lazy { ActivityTracker() }
    val callbacks: ActivityTracker by callbacksLazy

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Must run in attachBaseContext, before any class from a secondary dex file is loaded.
        MultiDex.install(this)
    }

    /**
     * Keeps each owner and every adapter bound for it until that owner's ON_DESTROY, so the owner
     * stays strongly referenced until then.
     */
    private val observersLazy = lazy { hashMapOf<LifecycleOwner, ArrayList<Observer>>() }
    private val observers: HashMap<LifecycleOwner, ArrayList<Observer>> by observersLazy

    /**把回调注册到消息中心，随 owner 的生命周期添加/移除*/
    fun bindObserver(owner: LifecycleOwner, callback: (msg: Message, lastMsg: Message) -> Unit) {
        val observer = ObserverAdapter(callback)
        // Any exception is swallowed here, so a failed registration leaves the callback silently
        // unbound.
        try {
            LogHelper.d(Y.a(4309), "MainApplication -> thread:".plus(Thread.currentThread().name))
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        // If the hub is null when ON_CREATE arrives, this observer never joins any
                        // hub; it is not added later when a hub appears.
                        Lifecycle.Event.ON_CREATE -> messageHub?.addObserver(observer)
                        // Removes the owner's whole list at once, so every callback bound to it is
                        // dropped from both the map and the hub.
                        Lifecycle.Event.ON_DESTROY -> observers.remove(owner)?.forEach { messageHub?.deleteObserver(it) }
                        else -> {}
                    }
                }
            })
            // Appends rather than replaces, so binding twice to one owner keeps both adapters for
            // removal at ON_DESTROY.
            if (observers[owner] == null) observers[owner] = arrayListOf(observer)
            else observers[owner]?.plusAssign(observer)
        } catch (e: Exception) {
        }
    }

    /**
     * Non-null only while activityCount is at least 1.
     */
    private var messageHub: MessageHub? = null

    /**
     * Returns null, and the message is dropped, when there is no hub or its handler is gone.
     */
    fun postMessage(msg: Message) =  messageHub?.handler?.sendMessage(msg)

    /**
     * Counts activities created but not yet destroyed, as tracked by the callbacks registered
     * below.
     */
    var activityCount = 0
        private set
    override fun onCreate() {
        super.onCreate()

        val applicationKey = getString(R.string.adeum_key)
        // 启动 AppDynamics 监控
        val configuration = AgentConfiguration.builder().withAppKey(applicationKey).withContext(this).build()
        // Locking on the agent class keeps two concurrent starts from both passing the check
        // below.
        synchronized(a_2::class.java) {
            ADLog.setLoggingLevel(configuration.loggingLevel)
            val appBuildId = a_2.a(configuration)
            if (ADLog.isInfoLoggingEnabled()) {
                ADLog.logInfo("Agent version = 20.7.1, agent build = ec1f5fd8, appBuildID = " + appBuildId
                        + ", starting up with configuration [" + configuration + "]")
            }
            if (ADLog.isVerboseLoggingEnabled()) {
                ADLog.logVerbose(String.format("start called from activity: %s, initializationStarted = %s, instance is null = %s",
                        configuration.context.javaClass.name,
                        a_2.p,
                        a_2.q == null))
            }
            // The p flag is set before any work, so start-up runs at most once even if it fails
            // partway.
            if (a_2.q == null && !a_2.p) {
                a_2.p = true
                val interactionCaptureMode = configuration.interactionCaptureMode
                a_2.r = interactionCaptureMode
                if (interactionCaptureMode != 0) {
                    // A mode with none of the low three bits set, for example 8, is logged as
                    // unsupported and builds no capturers.
                    if ((interactionCaptureMode and 7) == 0) {
                        ADLog.log(2, "Current interaction capture mode %d is not supported", interactionCaptureMode)
                    } else {
                        // Each bit builds its own capturer: bit 1 builds v0_2, bit 2 builds w0_2
                        // and bit 4 builds t0_2; mode 5 builds v0_2 and t0_2.
                        if ((interactionCaptureMode and 1) != 0) {
                            a_2.m = v0_2(a_2.i)
                        }
                        if ((a_2.r and 2) != 0) {
                            a_2.o = w0_2(a_2.i)
                        }
                        if ((a_2.r and 4) != 0) {
                            a_2.n = t0_2(a_2.i)
                        }
                        // The combined d1_2 is built only if at least one capturer exists and
                        // d1_2.f is non-null; otherwise l is null and an error is logged.
                        if (a_2.m != null || a_2.n != null || a_2.o != null) {
                            if (d1_2.f != null) {
                                a_2.l = d1_2(a_2.m, a_2.n, a_2.o)
                            } else {
                                a_2.l = null
                                ADLog.logAgentError("Fail to reflect mOnHierarchyChangeListener in ViewGroup class.")
                            }
                        }
                    }
                    a3.d_2.a?.get()?.let { activity ->
                        activity.runOnUiThread(a3.b_2(activity))
                    }
                }
                // The reporter receives the current default handler before it replaces it, so it
                // can pass crashes on to that handler.
                val crashReporter = l2_2(configuration.context,
                        Thread.getDefaultUncaughtExceptionHandler(), a_2.i, m2_2(),
                        configuration.crashCallback)
                a_2.j = crashReporter
                Thread.setDefaultUncaughtExceptionHandler(crashReporter.i)
                // The single-thread executor is created only once; DiscardPolicy drops rejected
                // tasks silently instead of throwing.
                if (a_2.s == null) {
                    a_2.s = ScheduledThreadPoolExecutor(1,
                            a3.c_2("ADEum-Agent"), ThreadPoolExecutor.DiscardPolicy())
                }
                val executor = a_2.s
                // The rest of agent start-up runs on that executor, so onCreate continues without
                // waiting for it.
                executor.execute(a_2.b_2(configuration, appBuildId, executor))
            }
        }

        val defaultUeh = Thread.getDefaultUncaughtExceptionHandler()//全局异常处理(在任意线程的异常都可以捕获到 比如后台线程之类)
        // Set after the agent block, so this handler, not the agent's, is the process default from
        // here on.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance)
        CrashHandler.instance.mContext = applicationContext
        registerActivityLifecycleCallbacks(callbacks)

        //----------------初始化会话----------------
        val session = SessionManager(this)
        SessionManager.instance = session
        val uid = PreferenceHolder(applicationContext).get(PreferenceKey("uid"))
        // A missing uid is stored as "-1".
        session.userId = uid ?: "-1"
        PreferenceHolder(applicationContext).get(PreferenceKey("mobile"))
        val currentSession = SessionManager.instance
        // Only when the session has no customer id does the stored one, or an empty string, get
        // cached for tracking.
        if (currentSession.customerId.isEmpty()) {
            val customerId = currentSession.preferences.get(CustomerIdKey.key)
            TrackManager.cache("customer_id", customerId ?: "")
        }

        val tokenCallback = TokenSaver
        val tokenReader = KeyBox(this)
        // Reads the "token" entry with a null default and passes the result to TokenFetchCallback,
        // which holds both TokenSaver and the reader.
        tokenReader.get("token", null, TokenFetchCallback(tokenCallback, tokenReader))

        val observedSession = SessionManager.instance
        EntranceData.create(true).observeEntrance(null, ValueObserver(Ref.ObjectRef<Any?>(), observedSession))

        // Keeps an existing instance; a new one is created only when none is set.
        if (LocaleManager.instance == null)
             LocaleManager.instance = LocaleManager(this)

        // 从 assets 读取文件及 json
        MockInit.loader = object : MockInit.Loader {
            private val gson = Gson()

            override fun open(name: String): InputStream = assets.open(name)

            override fun <T> fromJson(name: String, clazz: Class<T>): T {
                val bytes = assets.open(name).readBytes()
                // Decodes with the platform default charset; malformed JSON makes Gson throw to
                // the caller.
                return gson.fromJson(String(bytes, Charset.defaultCharset()), clazz)
            }
        }

        // 按存活的 Activity 数量创建/释放消息线程
        registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                activityCount++
                LogHelper.i("MainApplication", "act count is ".plus(activityCount))
                // The hub is built only on the step from 0 to 1. Example: open A (1, hub built),
                // open B (2), destroy A (1), destroy B (0, hub torn down); the next activity
                // builds a fresh hub.
                if (activityCount == 1) {
                    //-----------------------初始化 messageHub----------------
                    messageHub = MessageHub()

                    /**初始化线程*/
                    messageHub?.let {
                        if (it.thread == null) {
                            val handlerThread = HandlerThread("handler-thread")//HandlerThread，它内部的实现其实也是通过Thread和handler来实现的，只是它是一种可以使用handler的Thread
                            handlerThread.start()//启动线程
                            val looper = handlerThread.looper
                            it.handler = MessageHandler(it, looper)
                            it.thread = handlerThread
                        }
                    }

                    //---------------------------初始化皮肤-----------------------------------
                    val context: Context = this@MainApplication
                    // Reuses the existing SkinManager, or creates one and loads its saved config
                    // before publishing it as the instance.
                    val skinManager = SkinManager.instance ?: SkinManager().also {
                        it.context = context.applicationContext
                        it.config = it.preferences()?.get(SkinConfigKey(it))
                        SkinManager.instance = it
                    }
                    skinManager.requestConfig()
                    val config = skinManager.config
                    // runBlocking holds the main thread until the image-cache check returns, and
                    // its result decides whether the skin is applied.
                    skinManager.attached = runBlocking { CheckImagesCachedCoroutine(skinManager, config)() }
                    LogHelper.i("SkinManager", "isTakeEffect:" + skinManager.attached + " config:" + skinManager.config)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                activityCount--
                LogHelper.i("MainApplication", "act count is ".plus(activityCount))
                // The steps run in order: remove observers, drop pending messages, quit the
                // looper, then clear the references, so later postMessage calls return null.
                if (activityCount == 0) {
                    messageHub?.let {
                        it.deleteObservers()//删除线程中注册的监听器
                        it.handler?.removeCallbacksAndMessages(null)
                        it.thread?.quit()
                        it.thread = null
                        it.handler = null
                        it.isStop = true
                    }
                    messageHub = null

                    //------------停止皮肤生效----------------------
                    SkinManager.instance?.attached = false
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }


        })

        AppInit.invoke(this)

        val config = androidx.work.Configuration.Builder().setMinimumLoggingLevel(4).build()
        // This manual initialization throws if WorkManager has already been initialized in the
        // process.
        androidx.work.WorkManager.initialize(this, config)
        androidx.work.WorkManager.getInstance(this)

        //----------------初始化 tealium ----------------
        TrackManager.initialize(this)
    }




    override fun onLowMemory() {
        super.onLowMemory()
        LogHelper.e("SingleConfig", "application onLowMemory")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogHelper.d("SingleConfig", "application onTrimMemory level:".plus(level))
    }

    companion object{
        val DEFAULT_INDEX = 0

        /**
         * Runs once when MainApplication's class is initialized, before onCreate.
         */
        init {
            ay.c()
        }
    }
}
