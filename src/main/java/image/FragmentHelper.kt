package image

import android.content.ContentValues
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import watcher.TextWatcherAdapter

/**
 * What views, fragments and view models ask of their host: Glide's request manager for a view,
 * context or fragment, the fragment that a view sits in, a lifecycle owner's coroutine scope,
 * content values from pairs, and a text watcher set up by a block.
 */
object FragmentHelper {

    @JvmStatic fun with(context: Context): RequestManager = Glide.with(context)
    @JvmStatic fun with(view: View): RequestManager = Glide.with(view)
    @JvmStatic fun with(fragment: Fragment): RequestManager = Glide.with(fragment)
    @JvmStatic fun imageLoader(context: Context): RequestManager = with(context)
    @JvmStatic fun imageLoader(view: View): RequestManager = with(view)
    @JvmStatic fun requestManager(context: Context): RequestManager = with(context)
    @JvmStatic fun requestManagerOf(context: Context): RequestManager = with(context)

    /** The fragment whose view holds [view]; throws if there is none. */
    @JvmStatic fun findFragment(view: View): Fragment = FragmentManager.findFragment(view)
    @JvmStatic fun findParentFragment(view: View): Fragment = findFragment(view)
    @JvmStatic fun requireFragment(view: View): Fragment = findFragment(view)
    @JvmStatic fun getFragment(view: View): Fragment = findFragment(view)
    @JvmStatic fun fragmentOf(view: View): Fragment = findFragment(view)

    @JvmStatic fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
    @JvmStatic fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = lifecycleScope(owner)
    @JvmStatic fun lifecycleScopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = lifecycleScope(owner)
    @JvmStatic fun scope(owner: LifecycleOwner): LifecycleCoroutineScope = lifecycleScope(owner)
    @JvmStatic fun scopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = lifecycleScope(owner)

    @JvmStatic fun contentValuesOf(vararg pairs: Pair<String, Any?>): ContentValues =
        androidx.core.content.contentValuesOf(*pairs)

    /** A new watcher, handed to [setup] before it is returned. */
    @JvmStatic fun textWatcher(setup: (TextWatcherAdapter) -> Unit): TextWatcherAdapter =
        TextWatcherAdapter().also(setup)
    @JvmStatic fun create(setup: (TextWatcherAdapter) -> Unit): TextWatcherAdapter = textWatcher(setup)
    @JvmStatic fun createAdapter(setup: (TextWatcherAdapter) -> Unit): TextWatcherAdapter = textWatcher(setup)
}
