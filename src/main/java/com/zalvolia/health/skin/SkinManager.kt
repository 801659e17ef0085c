/*
 * Loads three remotely configured skin icons into ImageViews through Glide, falling back to local
 * resource ids. Each call to load applies the current config, sends the skin-pack request at most
 * once while apiRequested is set, and queues a reload lambda for the view until the skin is
 * attached. A successful response goes to saveConfig, which preloads all three icons, blocks on
 * CheckImagesCachedCoroutine, stores the config in preferences and runs SkinReadyCallback. That
 * callback sets attached and replays the queued loads once. Queued reloads are dropped when a
 * view's lifecycle is destroyed or when any image load fails.
 */
package com.zalvolia.health.skin

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zalvolia.health.extension.findLifecycleOwner
import app.common.api.ApiCallbackBuilder
import app.ui2.EditablePreferences
import app.ui2.logD
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zalvolia.health.extension.getLifecycleOwner
import com.hangseng.gbawellness.R
import id.AppApiService
import com.bumptech.glide.Glide
import di.LazyInject.Companion.inject as lazyInject
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalvolia.retrofit_data.entity.resposne.SkinPackResp
import app.bridge.Y
import skin.internal.CheckImagesCachedCoroutine
import skin.internal.CheckUriCachedCoroutine

/**
 * Glide listener made for each request; it holds the view weakly so a pending download does not
 * keep the view alive.
 */
private class ImageLoadListener(
    view: ImageView?,
    private val manager: SkinManager,
    private val config: SkinManager.Config
): RequestListener<Drawable> {

    private val viewRef = WeakReference(view)

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        logD("SkinManager", "$model" + Y.a(2578))
        // A finished download runs saveConfig again without preloading, so the save and
        // reloadAction can go ahead once every icon is cached.
        manager.saveConfig(config, false, manager.reloadAction)

        // 设置 tag 作为标志位，表明这个 ImageView 已经加载好了
        viewRef.get()?.tag = model
        // Returning false lets Glide still deliver the drawable to its target.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        logD("SkinManager", "$model fail！")
        // A failed load drops every queued reload and clears apiRequested on the singleton, so the
        // next load sends the request again.
        manager.listeners = null
        SkinManager.instance?.apiRequested = false
        return false
    }

}

private class ConfigSaver(
    private val config: SkinManager.Config
): (SharedPreferences.Editor) -> Unit {

    override fun invoke(editor: SharedPreferences.Editor) {
        // The keys match those SavedIdReader reads, so a saved id is compared against the next
        // config's id.
        editor.putString("ic0", config.ic0)
        editor.putString("ic1", config.ic1)
        editor.putString("ic2", config.ic2)
        editor.putString("id", config.id)
    }

}

private object SavedIdReader: (SharedPreferences) -> String? {

    override fun invoke(store: SharedPreferences): String? {
        return store.getString("id", null)
    }

}

private class CreateSkinCache(
    private val self: SkinManager
): () -> EditablePreferences? {

    override fun invoke(): EditablePreferences? {
        // Gives null while context is unset, and lazy keeps whatever value the first access
        // produced.
        return self.context?.let { EditablePreferences(it) }
    }
}

private class SkinReadyCallback(
    private val manager: SkinManager
): () -> Unit {

    override fun invoke() {
        // Runs only when reloads are queued; attached is set first so each replayed load draws
        // into its view instead of queueing again.
        manager.listeners
            ?.takeIf { it.isNotEmpty() }
            ?.let { listeners ->
                manager.attached = true
                listeners.forEach { it.invoke() }
                manager.listeners = null
            }
    }
}

private class SkinPackSuccessHandler(
    private val manager: SkinManager
): (SkinPackResp) -> Unit {

    override fun invoke(resp: SkinPackResp) {
        // updateTime becomes Config.id, so only a changed update time makes saveConfig treat the
        // pack as new; icon1 to icon3 fill ic0 to ic2.
        resp.data?.let {
            manager.saveConfig(
                config = SkinManager.Config(it.updateTime.toString(), it.icon1, it.icon2, it.icon3),
                forceClient = true,
                callback = manager.reloadAction
            )
        }
    }
}

private class SkinPackFailureHandler(
    private val manager: SkinManager
): (Any?) -> Unit {

    override fun invoke(result: Any?) {
        logD("SkinManager", result.toString())
        manager.apiRequested = false
    }
}

class SkinManager {

    companion object {

        var instance: SkinManager? = null

        /**
         * Only the first caller's context is kept; later calls return the existing manager
         * unchanged.
         */
        fun getInstance(context: Context): SkinManager {
            return instance ?: SkinManager().also {
                it.context = context
                instance = it
            }
        }
    }

    /**
     * Blocks the calling thread until CheckUriCachedCoroutine returns its result.
     */
    fun checkBlocking(uri: String) = runBlocking {
        val manager = CheckUriCachedCoroutine(
            self = this@SkinManager,
            arg = uri
        )

        return@runBlocking manager()
    }

    data class Config(
        val id: String,
        val ic0: String,
        val ic1: String,
        val ic2: String
    )

    val configService by lazyInject(AppApiService::class.java)
    /**
     * Set when the request is sent; cleared by a request failure or an image load failure.
     */
    var apiRequested = false
    /**
     * Once true, load draws straight into views and stops queueing reloads.
     */
    var attached = false
    var listeners: ArrayList<() -> Unit>? = null
    var config: Config? = null
    var context: Context? = null
    private val storeLazy = lazy(CreateSkinCache(this))
    val store get() = storeLazy.value
    fun preferences() = store
    val reloadAction: () -> Unit = SkinReadyCallback(this)

    fun requestConfig(): SkinManager {
        if (!apiRequested) {
            logD("SkinManager", "call api...")
            val request = ApiCallbackBuilder { configService.getSkinPacks() }
            request.setOnSuccess(SkinPackSuccessHandler(this))
            request.setOnFail(SkinPackFailureHandler(this))
            // A second call before the response finds this true and sends nothing.
            apiRequested = true
        }
        return this
    }

    // 保存config，顺便预先缓存图片
    fun saveConfig(
        config: Config,
        forceClient: Boolean,
        callback: (() -> Unit)?
    ) {
        // 如果 id 和本地保存的一样，就不用更新文件缓存了
        val saved = store?.read(SavedIdReader)
        // A matching id keeps the stored file, but still sets the in-memory config and runs the callback.
        if (config.id == saved) {
            this.config = config
            callback?.invoke()
            return
        }

        // 预先缓存全部图标
        if (forceClient) {
            // With a null view each call takes the preload branch of loadImage, so these only fill
            // Glide's cache.
            loadImage(config, null, 0, SkinType.IC0)
            loadImage(config, null, 0, SkinType.IC1)
            loadImage(config, null, 0, SkinType.IC2)
        }
        // 判断是否都提前下载好了
        val isCached = runBlocking {
            CheckImagesCachedCoroutine(
                self = this@SkinManager,
                arg = config,
            )()
        }
        if (isCached) {
            logD("SkinManager", "save local...")
            this.config = config
            store?.let {
                it.edit(ConfigSaver(config))
                it.commit()
            }
            callback?.invoke()
        }
    }

    fun load(view: ImageView?, defaultResId: Int, type: SkinType) {
        loadImage(config, view, defaultResId, type)
        requestConfig()

        // Without a view there is nothing to refresh, and once attached the loadImage call above
        // has already drawn the icon.
        if (view == null || attached) return
        // 暂存加载icon的代码为lambda，方便skin加载完成后及时刷新图标
        val action: () -> Unit = { load(view, defaultResId, type) }
        val list = listeners ?: ArrayList()
        list.add(action)
        listeners = list

        // Without a lifecycle owner the reload stays queued until SkinReadyCallback or a failed
        // load clears the list.
        val owner = findLifecycleOwner(view) ?: view.context.getLifecycleOwner()
        if (owner != null) {
            owner.lifecycle.addObserver(object : LifecycleEventObserver {

                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        owner.lifecycle.removeObserver(this)
                        // Removal by reference works because action is the same lambda instance
                        // added to the list.
                        listeners?.remove(action)
                        if (listeners?.isEmpty() == true)
                            listeners = null
                        logD("SkinManager", "ON_DESTROY -- listener is: ${listeners.toString()}")
                    }
                }
            })
        }
    }

    fun loadImage(config: Config?, view: ImageView?, resId: Int, type: SkinType) {
        // Before any config exists the view keeps its current image; the default resource is not
        // applied.
        config ?: return
        var uri = when(type) {
            SkinType.IC0 -> config.ic0
            SkinType.IC1 -> config.ic1
            SkinType.IC2 -> config.ic2
        }
        // An empty URI shows the local resource and skips Glide entirely.
        if (uri == "") {
            view?.setImageResource(resId)
            return
        }
        // ImageLoadListener sets the tag to the loaded URI, so an equal tag means the view already
        // shows this icon.
        with(view?.tag) {
            if (this == uri) {
                // 若tag相同，说明图片已加载完毕，无需再次显示
                return
            }
        }

        // A preload without a view uses the manager's context, which getInstance must have set.
        val ctx = view?.context ?: context!!

        // Skips Glide's memory cache and keeps all disk variants, so reuse of an icon comes from
        // disk.
        val request = Glide.with(ctx)
            .load(uri)
            .skipMemoryCache(true)
            .diskCacheStrategy( DiskCacheStrategy.ALL )
            // 下载完成前显示透明图片
            .placeholder( R.drawable.transparent )
            .error( resId )
            .listener(
                ImageLoadListener(
                    view = view,
                    manager = this,
                    config = config,
                )
            )

        if (view != null && attached) {
            // 直接加载到控件
            saveConfig(config, forceClient = false, null)
            request.into(view)
            logD("SkinManager", "into view: $view")
        } else {
            // 预先缓存图标
            request.preload()
            logD("SkinManager", "preLoad...")
            view?.setImageResource(resId)
        }
    }

}
