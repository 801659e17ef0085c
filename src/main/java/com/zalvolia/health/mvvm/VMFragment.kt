/*
 * Lets a fragment declare its data-binding layout and a setup callback ahead of time, then
 * inflates that layout in onCreateView, runs the callback on the binding and returns the root
 * view.
 */
package com.zalvolia.health.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zalvolia.health.basic.BaseFragment
import java.util.Objects

@Suppress("MagicNumber")

open class VMFragment<T : ViewDataBinding> : BaseFragment() {

    private var layout: Int? = null
    private var fn: ((T) -> Unit)? = null

    /**
     * Must be called before onCreateView runs, otherwise inflation fails.
     */
    fun inflater(layoutRes: Int, fn: ((T) -> Unit)? = null) {
        this.layout = layoutRes
        this.fn = fn
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = this.layout
        Objects.requireNonNull(layout, "you not call 'setContentView(..)' in onCreate.")
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = DataBindingUtil.inflate<T>(inflater, layout!!, container, false)
        // The callback runs before the view is returned, so bindings can be set up first.
        this.fn?.invoke(binding)
        return binding.root
    }

}
