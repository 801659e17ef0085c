package app.routing

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.zalvolia.health.thirdParty.SysConfigLoader
import com.hangseng.gbawellness.R
import app.ui2.ViewAttacher

/**
 * Base class for overlays that cover a [ViewAttacher] container while a
 * [SysConfigLoader] check runs.
 *
 * A loading view is shown first. When the check succeeds, the loading and
 * coming-soon views are removed; when it fails, the coming-soon view replaces
 * the loading view. Subclasses add their own views in [configure].
 */
abstract class PreloadOverlay(
    @JvmField val host: LifecycleOwner
) {

    /**
     * Applied as z only when each overlay view is first inflated; later changes do not reach views
     * that already exist.
     */
    @JvmField var elevation: Float = 0f

    /** Called after the content view becomes visible. */
    @JvmField var onShown: (() -> Unit)? = null
    /** Called after the content view becomes hidden. */
    @JvmField var onHidden: (() -> Unit)? = null

    // -------------------------------------------------------------------------
    // Lazy properties
    // -------------------------------------------------------------------------

    val controller by lazy { ViewAttacher() }
    /** The [View][android.view.View] shown during config loading. */
    val loadingView: View by lazy {
        // setOnClickListener(null) still marks the view clickable, so it consumes touches and
        // blocks the content beneath it.
        View.inflate(controller.constraintLayout?.context, R.layout.custom_coming_soon_preloading, null).apply {
            setOnClickListener(null)
            z = elevation
        }
    }
    /** The [View][android.view.View] shown when config is unavailable. */
    val comingSoonView: View by lazy {
        inflateComingSoon(controller.constraintLayout?.context).apply {
            z = elevation
        }
    }

    /** Null until the first result; then whether the config check succeeded. */
    @JvmField var loaded: Boolean? = null

    /**
     * Passed to [SysConfigLoader.enabled]: when true (default), a failed config
     * request also shows the coming-soon view.
     */
    @JvmField var autoDismiss = true

    // -------------------------------------------------------------------------
    // Abstract configuration
    // -------------------------------------------------------------------------

    /**
     * Adds the subclass's views to the [ViewAttacher].
     *
     * Called before the loading view is attached.
     *
     * @param controller the container to configure
     */
    abstract fun configure(controller: ViewAttacher)

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    /**
     * Starts a [SysConfigLoader] check for the given channel.
     *
     * On the first call, configures the container and shows [loadingView].
     * The loader's failure callback swaps in [comingSoonView] and calls
     * [onHidden]; its success callback removes both views and calls [onShown].
     *
     * @param channel the configuration channel to check
     * @return this for chaining
     */
    fun attach(channel: SysConfigLoader.ConfigChannel): PreloadOverlay {
        // Setup runs only while no result has arrived; calling attach again before the first
        // result configures and attaches again.
        if (loaded == null) {
            configure(controller)
            controller.attachView(loadingView)
            controller.addToLayout()
        }
        // A new loader is created on every call; its callbacks compare against loaded, so a
        // repeated result of the same kind changes nothing.
        SysConfigLoader(channel, host).also {
            it.enabled = autoDismiss
            it.onFailure = {
                if (loaded != false) {
                    // This also runs after an earlier success, bringing the coming-soon view back
                    // over the content.
                    loaded = false
                    controller.attachView(comingSoonView)
                    controller.removeFromLayout(loadingView)
                    controller.addToLayout()
                    onHidden?.invoke()
                }
            }
            it.onSuccess = {
                if (loaded != true) {
                    // Runs after an earlier failure too, which is why the coming-soon view is
                    // removed as well.
                    loaded = true
                    controller.removeFromLayout(loadingView)
                    controller.removeFromLayout(comingSoonView)
                    onShown?.invoke()
                }
            }
        }
        return this
    }

    // -------------------------------------------------------------------------
    // View inflation
    // -------------------------------------------------------------------------

    /**
     * Inflates the coming-soon view (`custom_coming_soon`) and clears its click listener.
     */
    open fun inflateComingSoon(context: Context?): View {
        // Open so subclasses can supply their own view; elevation is applied by comingSoonView,
        // not here.
        return View.inflate(context, R.layout.custom_coming_soon, null).apply {
            setOnClickListener(null)
        }
    }
}
