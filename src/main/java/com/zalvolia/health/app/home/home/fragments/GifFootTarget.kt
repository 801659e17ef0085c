/*
 * Shows and hides the footer GIF of HomeTopLoginedFragment as a pull-refresh drawable. onStart
 * makes the gifFoot view visible and loads an animated GIF into it, and onStop hides it again.
 * Both post their view work on the fragment's lifecycleScope, so it runs on the main thread and is
 * dropped once the fragment's lifecycle ends.
 */
package com.zalvolia.health.app.home.home.fragments

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.zalvolia.health.R
import image.FragmentHelper
import kotlinx.coroutines.launch
import app.bridge.Y
import pullrefresh.PullRefreshDrawable

internal class GifFootTarget(val fragment: HomeTopLoginedFragment) : PullRefreshDrawable() {
    fun onStart(drawable: Drawable) {
        fragment.lifecycleScope.launch {
            fragment.requireView().findViewById<ImageView>(R.id.gifFoot).setVisibility(View.VISIBLE)
            val gifFoot = fragment.requireView().findViewById<ImageView>(R.id.gifFoot)
            FragmentHelper.requestManager(fragment.requireContext())
                .asGif()
                .load(Y.a(1527))
                .into(gifFoot)
        }
    }

    fun onStop(drawable: Drawable) {
        fragment.lifecycleScope.launch {
            fragment.requireView().findViewById<ImageView>(R.id.gifFoot).setVisibility(View.GONE)
        }
    }
}
