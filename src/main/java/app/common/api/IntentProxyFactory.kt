/*
 * Turns an interface into a dynamic proxy bound to an Activity, Context or Fragment. Each create
 * call wraps the host in an ActivityLauncher and returns a proxy whose calls go to NavProxy.
 * ActivityLauncher picks how intents are started for that host. For ComponentActivity hosts and
 * attached Fragments, it also keeps the ActivityResultRegistry and lifecycle owner, so
 * launchForResult can register one-off launchers keyed by a process-wide counter. putArgsToIntent
 * copies annotated method arguments into intent extras, and isDuplicateEvent filters repeats of
 * the same event string within one second.
 */
package app.common.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.activity.contract.IntentContract
import app.basic.rx.LevelRequestHandler
import app.lifecycle.LauncherLifecycleObserver
import app.ui2.LogDebugAction
import annotations.ModeKey
import annotations.FloatKey
import annotations.LongKey
import annotations.DoubleKey
import annotations.SourceKey
import annotations.PrefKey
import annotations.CharKey
import annotations.ShortKey
import annotations.ByteKey
import annotations.IntArrayKey
import annotations.FloatArrayKey
import annotations.LongArrayKey
import annotations.DoubleArrayKey
import annotations.StringArrayKey
import annotations.BoolArrayKey
import annotations.CharArrayKey
import annotations.ShortArrayKey
import annotations.ByteArrayKey
import annotations.BundleKey
import annotations.ExtrasMarker
import annotations.ResultKey
import annotations.ToggleKey
import annotations.ParcelableArrayKey
import annotations.CharSequenceKey
import annotations.CharSequenceArrayKey
import app.bridge.Y
import java.io.Serializable
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicInteger

object IntentProxyFactory {

    /**
     * Handlers keyed by class, shared across the process; removeInstance is the only member shown
     * that changes it.
     */
    @JvmField
    val instances = HashMap<Class<*>, IntentHandler>()

    /**
     * Maps an event string to the time in milliseconds when it last fired; it is created on first
     * use.
     */
    private val eventTriggerRecorder: Lazy<HashMap<String, Long>> = lazy {
        HashMap()
    }

    fun getEventTriggerRecorder(): HashMap<String, Long> {
        return eventTriggerRecorder.value
    }

    /**
     * Example: "open" at t=0 returns false and records 0; at t=400 it returns true and re-records
     * 400; at t=1500 the entry is 1100 ms old, so it is purged and the call returns false. Every
     * call refreshes the time, so steady repeats under a second apart stay duplicates.
     */
    @JvmStatic
    fun isDuplicateEvent(eventString: String?): Boolean {
        // Null or empty input returns false and is never recorded.
        if (TextUtils.isEmpty(eventString)) return false
        // Stale keys are collected first and removed after the loop, because removing from a
        // HashMap while iterating its key set throws ConcurrentModificationException.
        val invalidKeys = mutableListOf<String>()
        for (key in getEventTriggerRecorder().keys) {
            val triggerTime = getEventTriggerRecorder()[key] ?: 0L
            val diff = System.currentTimeMillis() - triggerTime
            if (diff >= 1000) { //要清除的
                invalidKeys.add(key)
            }
        }
        invalidKeys.forEach {
            getEventTriggerRecorder().remove(it) //清除对应事件的记录
        }
        val logAction = LogDebugAction("NavTool", "EventTriggerRecorder -> ${getEventTriggerRecorder()}")
        // only logs when the build is not PRO
        if ("PRO" != "PRO") {
            logAction.invoke()
        }

        // The lookup must happen before the time is stored, or every call would report a repeat.
        val repeat = getEventTriggerRecorder()[eventString] != null //true时为重复
        getEventTriggerRecorder()[eventString!!] = System.currentTimeMillis()
        return repeat
    }

    @JvmStatic
    fun <T> createForActivity(activity: Activity, clazz: Class<T>): T {
        return createProxy(ActivityLauncher(activity), clazz)
    }

    @JvmStatic
    fun <T> createForContext(context: Context, clazz: Class<T>): T {
        return createProxy(ActivityLauncher(context), clazz)
    }

    @JvmStatic
    fun <T> createForFragment(fragment: Fragment, clazz: Class<T>): T {
        return createProxy(ActivityLauncher(fragment), clazz)
    }

    /**
     * Proxy.newProxyInstance only accepts interfaces, so clazz must be an interface type.
     */
    fun <T> createProxy(activityLauncher: ActivityLauncher, clazz: Class<T>): T {
        return Proxy.newProxyInstance(
            clazz.classLoader,
            arrayOf(clazz),
            NavProxy(activityLauncher)
        ) as T
    }

    /**
     * Only parameters with exactly one annotation are read; unannotated or multi-annotated
     * parameters are skipped.
     */
    @JvmStatic
    fun putArgsToIntent(method: Method, args: Array<Any?>, intent: Intent): Boolean {
        var hasAnnotatedParams = false
        for ((parameterIndex, parameterAnnotations) in method.parameterAnnotations.withIndex()) {
            if (parameterAnnotations.size == 1) {
                val annotation = parameterAnnotations.first()
                // The scalar branches cast to non-null types, so a null argument throws there. The
                // array, String, Bundle, Parcelable, Serializable and CharSequence branches accept
                // null. A value of the wrong type throws ClassCastException.
                when (annotation) {
                    is CharKey -> intent.putExtra(annotation.key, args[parameterIndex] as Char)
                    is ShortKey -> intent.putExtra(annotation.key, args[parameterIndex] as Short)
                    is ByteKey -> intent.putExtra(annotation.key, args[parameterIndex] as Byte)
                    is ModeKey -> intent.putExtra(annotation.key, args[parameterIndex] as Int)
                    is LongKey -> intent.putExtra(annotation.key, args[parameterIndex] as Long)
                    is FloatKey -> intent.putExtra(annotation.key, args[parameterIndex] as Float)
                    is DoubleKey -> intent.putExtra(annotation.key, args[parameterIndex] as Double)
                    is PrefKey -> intent.putExtra(annotation.key, args[parameterIndex] as Boolean)
                    is SourceKey -> intent.putExtra(annotation.key, args[parameterIndex] as String?)

                    is CharArrayKey -> intent.putExtra(
                        annotation.key,
                        args[parameterIndex] as CharArray?
                    )

                    is ShortArrayKey -> intent.putExtra(
                        annotation.key,
                        args[parameterIndex] as ShortArray?
                    )

                    is ByteArrayKey -> intent.putExtra(
                        annotation.key,
                        args[parameterIndex] as ByteArray?
                    )

                    is IntArrayKey -> intent.putExtra(
                        annotation.key,
                        args[parameterIndex] as IntArray?
                    )

                    is LongArrayKey -> intent.putExtra(
                        annotation.key,
                        args[parameterIndex] as LongArray?
                    )

                    is FloatArrayKey -> intent.putExtra(
                        annotation.key,
                        args[parameterIndex] as FloatArray?
                    )

                    is DoubleArrayKey -> intent.putExtra(
                        annotation.key,
                        args[parameterIndex] as DoubleArray?
                    )

                    is BoolArrayKey -> intent.putExtra(
                        annotation.key,
                        args[parameterIndex] as BooleanArray?
                    )

                    is StringArrayKey -> intent.putExtra(
                        annotation.key,
                        args[parameterIndex] as Array<String>?
                    )

                    is BundleKey -> intent.putExtra(annotation.key, args[parameterIndex] as Bundle?)
                    is ResultKey -> intent.putExtra(
                        annotation.key,
                        args[parameterIndex] as Parcelable?
                    )

                    is ToggleKey -> intent.putExtra(
                        annotation.key,
                        args[parameterIndex] as Serializable?
                    )

                    is ParcelableArrayKey -> intent.putExtra(
                        annotation.key,
                        args[parameterIndex] as Array<Parcelable>?
                    )

                    is CharSequenceKey -> intent.putExtra(
                        annotation.key,
                        args[parameterIndex] as CharSequence?
                    )

                    is CharSequenceArrayKey -> intent.putExtra(
                        annotation.key,
                        args[parameterIndex] as Array<CharSequence>?
                    )

                    is ExtrasMarker -> {
                        // Unlike the other branches, this merges every entry of the Bundle into
                        // the extras; a non-Bundle value is ignored.
                        val obj = args[parameterIndex]
                        if (obj is Bundle) {
                            intent.putExtras(obj)
                        }
                    }
                }
                // This is set for any single-annotated parameter, even when no branch above
                // matched its annotation.
                hasAnnotatedParams = true
            }
        }
        return hasAnnotatedParams
    }

    fun removeInstance(clazz: Class<*>) {
        instances.remove(clazz)
    }

    /**
     * A single counter shared by every ActivityLauncher through AtomicCounterSupplier;
     * getAndIncrement gives each caller a distinct value even across threads.
     */
    private val sharedRequestCodes = AtomicInteger()

    /**
     * Each constructor fixes the two start actions for its host type. For ComponentActivity or
     * Fragment hosts, it also records the result registry and lifecycle owner and attaches the
     * lazily built LauncherLifecycleObserver.
     */
    open class ActivityLauncher {
        // Holds the Context or Activity passed in, or the Fragment's context, which is null when
        // the fragment is not attached.
        val application: Context?
        @JvmField
        val startActivityAction: (Intent) -> Unit
        @JvmField
        val startActivityForResultAction: (Intent, Int) -> Unit
        var activityResultRegistry: ActivityResultRegistry? = null
        var lifecycleOwner: androidx.lifecycle.LifecycleOwner? = null
        // Built only on first access through launchers.
        val launcherMap = lazy { LinkedHashMapSupplier().invoke() }
        val requestCodes = lazy { AtomicCounterSupplier().invoke() }
        val lifecycleObserver = lazy { LifecycleObserverSupplier(this).invoke() }

        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws
        // AndroidRuntimeException.
        private class StartActivityAction(private val context: Context) : (Intent) -> Unit {
            override fun invoke(intent: Intent) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }

        private class ActivityStarter(private val activity: Activity) : (Intent) -> Unit {
            override fun invoke(intent: Intent) {
                activity.startActivity(intent)
            }
        }

        private class FragmentStarter(private val fragment: Fragment) : (Intent) -> Unit {
            override fun invoke(intent: Intent) {
                fragment.startActivity(intent)
            }
        }

        private class ActivityForResultStarter(private val activity: Activity) : (Intent, Int) -> Unit {
            override fun invoke(intent: Intent, requestCode: Int) {
                activity.startActivityForResult(intent, requestCode)
            }
        }

        private class FragmentForResultStarter(private val fragment: Fragment) : (Intent, Int) -> Unit {
            override fun invoke(intent: Intent, requestCode: Int) {
                fragment.startActivityForResult(intent, requestCode)
            }
        }

        // A plain Context cannot receive results, so a result-based start from this host fails at
        // once instead of silently doing nothing.
        private class NoActivityFallback : (Intent, Int) -> Unit {
            override fun invoke(intent: Intent, requestCode: Int) {
                throw IllegalStateException("is not Activity or Fragment!!")
            }
        }

        private class LinkedHashMapSupplier : () -> LinkedHashMap<String, ActivityResultLauncher<Intent>> {
            override fun invoke(): LinkedHashMap<String, ActivityResultLauncher<Intent>> {
                return LinkedHashMap()
            }
        }

        // Returns the shared counter rather than a new one, so keys stay unique across every
        // launcher.
        private class AtomicCounterSupplier : () -> AtomicInteger {
            override fun invoke(): AtomicInteger {
                return IntentProxyFactory.sharedRequestCodes
            }
        }

        private class LifecycleObserverSupplier(private val owner: ActivityLauncher) : () -> LauncherLifecycleObserver {
            override fun invoke(): LauncherLifecycleObserver {
                return LauncherLifecycleObserver(owner)
            }
        }

        val launchers: MutableMap<String, ActivityResultLauncher<Intent>> get() {
            return launcherMap.value
        }

        // Kotlin picks constructors by static type, so an Activity passed as a Context lands here.
        // bindToActivity still attaches the registry when it is a ComponentActivity, but result
        // starts go to NoActivityFallback.
        constructor(context: Context) {
            this.application = context
            startActivityAction = StartActivityAction(context)
            startActivityForResultAction = NoActivityFallback()
            bindToActivity(context)
        }

        // A plain Activity that is not a ComponentActivity gets no registry, so launchForResult
        // does nothing for it.
        constructor(activity: Activity) {
            this.application = activity
            startActivityAction = ActivityStarter(activity)
            startActivityForResultAction = ActivityForResultStarter(activity)
            bindToActivity(activity)
        }

        // The registry comes from the host activity; if the fragment is detached it stays null,
        // and launchForResult becomes a no-op.
        constructor(fragment: Fragment) {
            this.application = fragment.context
            startActivityAction = FragmentStarter(fragment)
            startActivityForResultAction = FragmentForResultStarter(fragment)
            activityResultRegistry = fragment.activity?.activityResultRegistry
            fragment.lifecycle.addObserver(lifecycleObserver.value)
            lifecycleOwner = fragment
        }

        // Nothing happens if no registry was bound.
        fun launchForResult(intent: Intent, callback: (Int, Intent) -> Unit) {
            // The counter is shared by all launchers, so keys run prefix + "0", prefix + "1", and
            // so on across launchers on one activity. Every launch therefore registers a fresh
            // entry.
            val key = Y.a(1716) + requestCodes.value.getAndIncrement().toString()
            activityResultRegistry?.run {
                // run is inline, so this return exits launchForResult itself. A null
                // lifecycleOwner does not compare equal to DESTROYED, so the launch proceeds.
                if (lifecycleOwner?.lifecycle?.currentState == Lifecycle.State.DESTROYED) {
                    return
                }
                val handler = LevelRequestHandler(callback, this@ActivityLauncher, key)
                // This register overload takes no LifecycleOwner, so the launcher stays registered
                // until unregister is called on it; storing it under the key keeps it reachable.
                val launcher = register(key, IntentContract(), handler)
                // The launcher is stored before launch so it can already be found by key when the
                // result arrives.
                launchers.put(key, launcher)
                launcher.launch(intent, null)
            }
        }

        // The intent is sent back as data under RESULT_CANCELED, and only when handleResultEvent
        // is true; the back press follows in either case. A null or non-Activity context does
        // nothing.
        fun finishWithResult(finishEvent: Intent, handleResultEvent: Boolean) {
            when (val host: Any? = application) {
                is Activity -> {
                    if (handleResultEvent) {
                        host.setResult(Activity.RESULT_CANCELED, finishEvent)
                    }
                    host.onBackPressed()
                }

                is Fragment -> {
                    if (handleResultEvent) {
                        host.activity?.setResult(Activity.RESULT_CANCELED, finishEvent)
                    }
                    host.activity?.onBackPressed()
                }
            }
        }

        // Only a ComponentActivity provides a registry and lifecycle; for any other context this
        // call changes nothing.
        fun bindToActivity(context: Context) {
            if (context is ComponentActivity) {
                activityResultRegistry = context.activityResultRegistry
                lifecycleOwner = context
                context.lifecycle.addObserver(lifecycleObserver.value)
            }
        }
    }

    interface ResultMarker

    interface IntentArgMarker

    /**
     * Receives the launcher together with the intent, so an implementation can start activities
     * through it.
     */
    interface IntentHandler {
        fun handle(launcher: ActivityLauncher, intent: Intent)
    }
}
