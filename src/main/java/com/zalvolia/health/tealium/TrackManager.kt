package com.zalvolia.health.tealium

import android.app.Application
import hd.MockInit
import com.zalvolia.health.rdp.RDPTaggingTrack
import com.tealium.library.Tealium
import java.util.Observable
import java.util.Observer
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ui2.LogDebugAction
import app.ui2.LogErrorAction
import app.ui2.LogInfoAction
import app.bridge.NativeUtils

// ms
private const val MIN_TRACK_DURATION_LIMIT = 3000L

internal class TrackManager private constructor(private val settingInfo: TealiumSetting) {
	internal companion object {
		@JvmField
		val TAG = NativeUtils.getString(4283)
		
		private const val BLOCK_TIMEOUT_LIMIT = 160L
		
		private val cacheManager by lazy { NameCacheManager(BLOCK_TIMEOUT_LIMIT) }
		
		class LockManager {
			private val lockQueue by lazy { HashMap<String, Any>() }
			
			/**
			 * Returns the same lock object for a key until it is unlocked.
			 */
			@Synchronized
			fun createLock(key: String): Any {
				return if (lockQueue.containsKey(key)) {
					lockQueue[key]!!
				} else {
					Object().apply {
						lockQueue[key] = this
					}
				}
			}
			
			@Synchronized
			fun unLock(key: String): Any? {
				return lockQueue.remove(key)?.apply {
					@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
					synchronized(this) {
						(this as java.lang.Object).notify()
					}
				}
			}
			
			@Synchronized
			fun unLockAll() {
				lockQueue.values.forEach {
					@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
					synchronized(it) {
						(it as java.lang.Object).notify()
					}
				}
				lockQueue.clear()
			}
		}
		
		private class LazyCacheQueue(private val lockManager: LockManager) :
				HashMap<String, String>() {
			
			private val observable by lazy {
				object : Observable() {
					fun setChanged1() {
						setChanged()
					}
				}
			}
			
			// Blocks until a value is assigned to the key, then reads it again
			override fun get(key: String): String? {
				return lockManager.createLock(key).let { lockObj ->
					if (containsKey(key)) {
						super.get(key)
					} else {
						val log = LogInfoAction(TAG, "$key is locked because of no assignment")
						if ("PRO" != "PRO") {
							log()
						}
						
						// The observer ignores which key changed, so any put or remove wakes this
						// waiter, and it re-checks its own key.
						lockManager.let { manager ->
							Observer { _, _ ->
								manager.unLock(key)
							}.run {
								@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
								synchronized(lockObj) {
									observable.addObserver(this)
									if (!containsKey(key)) {
										(lockObj as java.lang.Object).wait()
									}
									observable.deleteObserver(this)
								}
							}
						}
						get(key)
					}
				}
			}
			
			
			override fun put(key: String, value: String): String? {
				return super.put(key, value).apply {
					observable.setChanged1()
					observable.notifyObservers(key)
				}
			}
			
			override fun remove(key: String): String? {
				observable.setChanged1()
				observable.notifyObservers(key)
				return super.remove(key)
			}
			
			/**
			 * Wakes every blocked reader before emptying; they re-read, find nothing and block
			 * again.
			 */
			override fun clear() {
				lockManager.unLockAll()
				super.clear()
			}
		}
		
		private val lazyCacheQueue by lazy {
			LockManager().let { LazyCacheQueue(it) }
		}
		
		lateinit var instance: TrackManager
			@JvmName("instanceValue") get
			private set
		
		/**
		 * Throws until initialize has run.
		 */
		fun getInstance(): TrackManager {
			return instance
		}
		
		fun cache(key: String, value: String): String? {
			return lazyCacheQueue.put(key, value)
		}
		
		fun clear(key: String? = null): Any? {
			return if (key == null) {
				lazyCacheQueue.clear()
			} else {
				lazyCacheQueue.remove(key)
			}
		}
		
		fun initialize(application: Application) {
			MockInit.loader.fromJson(
					"tealium/setting.json",
					TealiumSettingInfo::class.java
			).apply {
				instance = TrackManager(
						TealiumSetting(
								account,
								profile,
								environment.ifEmpty {
									if ("PRO" == "PRO") {
										"prod"
									} else {
										"dev"
									}
								},
								modules
						)
				)
				// Must follow the assignment of instance, since it reads getInstance().
				TealiumConfig.initialize(
						application,
						getInstance().settingInfo.account,
						getInstance().settingInfo.profile,
						getInstance().settingInfo.environment
				)
				TealiumDefault.ready()
			}
		}
	}
	
	init {
		// Later module files override earlier entries with the same key.
		settingInfo.includeModules.forEach {
			MockInit.loader.run {
				fromJson(it, TealiumModule::class.java)
			}.apply {
				settingInfo.namespaces.putAll(namespaces)
				settingInfo.modules.putAll(modules)
			}
		}
	}
	
	private var currentTrackEntity: Triple<String, HashMap<String, Any>?, Long>? = null
	
	
	private fun formatKeyValueFromCacheDatas(event: TealiumModulePluginModule) {
		HashMap<String, String>().run {
			var value: String?
			event.data.forEach {
				// A value of the form "${name}" is replaced with the cached value for name,
				// blocking until it is cached.
				it.value.getKey("\${", "}") { key ->
					value = lazyCacheQueue[key]?.apply {
						put(it.key, this)
					}
					value
				}
			}
			event.data.putAll(this)
		}
	}
	
	private fun String.getKey(left: String, right: String, block: (String) -> Any?): Any? {
		return if (startsWith(left) && endsWith(right)) {
			// Example: "${user_id}" with "${" and "}" passes "user_id" to block.
			block(substring(left.length, length - right.length))
		} else {
			null
		}
	}
	
	private fun parsingSameAs(event: TealiumModulePluginModule) {
		HashMap<String, String>().run {
			var key: String?
			var value: String?
			event.data.forEach { map ->
				map.value.getKey("@{", "}") {
					key = it
					value = event.data[key]
					value?.apply { put(map.key, this) }
				}
			}
			event.data.putAll(this)
		}
	}
	
	private fun trackEvent(key: String, data: Map<String, Any>) {
		(Tealium.getInstance("tealium-main")
				?: throw IllegalStateException("Tealium instance is null."))
				.run {
					val log =
							LogDebugAction(
									TAG,
									"[${settingInfo.environment}].Track event" +
											" ==> name: $key data: $data"
							)
					if ("PRO" != "PRO") {
						log()
					}
					trackEvent(key, data)
					RDPTaggingTrack.trackEvent(HashMap<String, Any>().apply { putAll(data) })
				}
	}
	
	private fun trackPage(key: String, data: Map<String, Any>) {
		(Tealium.getInstance("tealium-main")
				?: throw IllegalStateException("Tealium instance is null."))
				.run {
					val log =
							LogDebugAction(
									TAG, "[${settingInfo.environment}].Track page ==> name: $key data: $data"
							)
					if ("PRO" != "PRO") {
						log()
					}
					trackView(key, data)
					RDPTaggingTrack.trackView(HashMap<String, Any>().apply { putAll(data) })
				}
	}
	
	private fun trackView(key: String, data: Map<String, Any>) {
		(Tealium.getInstance("tealium-main")
				?: throw IllegalStateException("Tealium instance is null."))
				.run {
					val log =
							LogDebugAction(
									TAG, "[${settingInfo.environment}].Track view ==> name: $key data: $data"
							)
					if ("PRO" != "PRO") {
						log()
					}
					trackView(key, data)
					RDPTaggingTrack.trackView(HashMap<String, Any>().apply { putAll(data) })
				}
	}
	
	fun track(target: Any) {
		settingInfo.namespaces.keys.firstOrNull { key ->
			settingInfo.namespaces[key].let {
				// Uses the first namespace whose value equals the target's fully qualified class
				// name; no match sends nothing.
				if (it == target.javaClass.name) {
					true
				} else {
					false
				}
			}
		}?.apply {
			trackByName(this)
		}
	}
	
	fun trackByName(name: String, alignOf: String? = null) {
		// The call is dropped when cacheManager does not accept this name.
		if (cacheManager.cache(name)) {
			// IO, since a placeholder not cached yet blocks this coroutine's thread until it is.
			GlobalScope.launch(Dispatchers.IO) {
				settingInfo.modules[name]?.apply {
					if (!data.isNullOrEmpty()) {
						HashMap<String, String>().apply { putAll(data) }.run {
							// Copies a field from the alignOf module's data into this call's
							// "page_name".
							alignOf?.apply {
								settingInfo.modules[this]?.data?.get(
										NativeUtils.getString(3344)
								)?.run { data["page_name"] = this }
							}
							
							TealiumInterceptor.run {
								putInsetHead(data)
								// Runs before parsingSameAs, so an "@{other}" field copies the
								// already substituted value of other.
								formatKeyValueFromCacheDatas(this@apply)
								parsingSameAs(this@apply)
								putInsetTail(data)
							}
							
							// Suppresses a repeat only when the name matches the last sent one,
							// less than 3000 ms have passed, and every key of the last snapshot
							// has an equal value now. Example: "home" sent at t=1000 and again at
							// t=3500 with the same data is dropped; at t=4100 it is sent.
							val isReReport = currentTrackEntity?.let {
								name == it.first && System.currentTimeMillis() - it.third <
										MIN_TRACK_DURATION_LIMIT && (it.second == null || it.second!!
										.keys
										.all { key ->
											it.second!![key] == data[key]
										})
							} ?: false
							
							if (!isReReport) {
								currentTrackEntity = Triple(
										name,
										HashMap<String, Any>().apply { putAll(data) },
										System.currentTimeMillis()
								)
								
								when (type) {
									"page" -> {
										trackPage("", HashMap<String, Any>().apply { putAll(data) })
									}
									"view" -> {
										trackView("", HashMap<String, Any>().apply { putAll(data) })
									}
									"event" -> {
										trackEvent("", HashMap<String, Any>().apply { putAll(data) })
									}
									else -> {
										// Thrown inside the coroutine after currentTrackEntity is
										// updated.
										throw IllegalStateException(
												"The type must be only one of (page/view/event)"
										)
									}
								}
							} else {
								val log = LogErrorAction(
										TAG, "'$name' is the same as last reported!", null
								)
								if ("PRO" != "PRO") {
									log()
								}
							}
							
							// Restores the module's data to the copy taken before the head/tail
							// inserts and placeholder substitution, so each call starts again from
							// the unresolved "${...}" and "@{...}" values.
							data.clear()
							data.putAll(this)
						}
					}
				}
			}
		} else {
			val log = LogErrorAction(
					TAG, "'$name' have been sent in a short time!", null
			)
			if ("PRO" != "PRO") {
				log()
			}
		}
	}
}
