/*
 * Arranges dynamically loaded UI components inside a ConstraintLayout by rewriting its constraints
 * when a component's display plan runs. Registration stores each component with its PlanConfig in
 * entries and installs a displayPlan callback. That callback places the component under the first
 * visible view it depends on, sets a top gap and then reloads every entry that lists this
 * component in its ids. linkPair separately matches the heights of two side-by-side components on
 * global layout passes.
 */
package com.zalvolia.health.app.dynamic.utils

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zalvolia.health.app.dynamic.ad.AdvertisingSpace
import com.zalvolia.health.componentization.UiComponent
import com.zalvolia.health.tools.RecycleOnGlobalLayoutListener
import image.FragmentHelper

@Suppress("unused")
class UiDynamicComponentTool(
    val lifecycleOwner: LifecycleOwner,
    val containerId: Int,
    val gap: Int
) {
    /**
     * Registered components in registration order. It becomes null on ON_DESTROY, after which the
     * safe-call adds do nothing and reloadMatching finds nothing.
     */
    var entries: ArrayList<ComponentEntry>? = ArrayList()

    init {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
                // Only destruction matters here: the observer removes itself, and dropping the
                // list releases the registered components.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycleOwner.lifecycle.removeObserver(this)
                    entries = null
                }
            }
        })
    }

    companion object {
        /**
         * 寻找所有依赖于该组件的其它组件，然后刷新它们
         */
        private fun reloadMatching(
            instance: UiDynamicComponentTool,
            matcherId: Int
        ) {
            // Entries without a config or ids never match. An entry is reloaded once even if its
            // ids repeat the matcher, because find stops at the first hit.
            instance.entries?.forEach { entry ->
                val config = entry.config
                val ids = config?.ids
                val isMatched = ids?.find { id -> id == matcherId } != null
                if (isMatched) {
                    entry.component.reload()
                }
            }
        }

        /**
         * Asks FragmentHelper first; when that throws, it retries with the parent view, climbing
         * until a lookup succeeds or the parent is not a View, which yields null.
         */
        private fun findFragment(view: View?): Fragment? {
            if (view == null) return null
            return try {
                FragmentHelper.findFragment(view)
            } catch (e: Exception) {
                findFragment(view.parent as? View)
            }
        }
    }

    /**
     * onChange receives the show flag after constraints are applied; ids lists the views this
     * component sits beneath and whose display plans reload it.
     */
    class PlanConfig(
        val onChange: ((isShow: Boolean) -> Unit)? = null,
        val ids: Array<Int>? = null
    )

    data class ComponentEntry(
        val component: UiComponent<*>,
        val config: PlanConfig?
    )

    /**
     * Throws IllegalStateException unless a's parent, or its base view's parent, is a
     * ConstraintLayout; the constraint work itself runs later from a global layout listener.
     */
    fun linkPair(a: UiComponent<*>, b: UiComponent<*>) {
        val parent = (a.parent ?: a.base()?.parent) as? ConstraintLayout
            ?: throw IllegalStateException("parent is null!")

        /**
         * Each tag caches the height last handled, so the block only rewrites constraints when a
         * current height differs from its tag and at least one height is positive.
         */
        val layout = {
            val prevHeightA = a.base()?.height ?: 0
            val prevHeightB = b.base()?.height ?: 0
            if (a.tag != prevHeightA || b.tag != prevHeightB) {
                val hasChanged = prevHeightA > 0 || prevHeightB > 0
                if (hasChanged) {
                    // An offline component caches null, which never equals a height, so later
                    // passes keep rechecking the pair.
                    a.tag = if (a.isOnline) prevHeightA else null
                    b.tag = if (b.isOnline) prevHeightB else null

                    val set = ConstraintSet()
                    set.clone(parent)
                    if (a.isOnline && b.isOnline) {
                        val halfGap = gap / 2
                        // Sides 6 and 7 are ConstraintSet START and END, so each inner edge gets
                        // half the gap; for example, gap 16 gives 8 each, and an odd gap loses one
                        // pixel to integer division.
                        set.setMargin(b.id, 6, halfGap)
                        set.setMargin(a.id, 7, halfGap)
                        when {
                            // The shorter view gets match-constraint height with its bottom tied
                            // to the taller one's bottom: A 300 and B 200 stretches B down to A's
                            // bottom. Equal heights change nothing here.
                            prevHeightA > prevHeightB -> {
                                set.constrainHeight(b.id, 0)
                                set.connect(b.id, 4, a.id, 4)
                            }

                            prevHeightA < prevHeightB -> {
                                set.constrainHeight(a.id, 0)
                                set.connect(a.id, 4, b.id, 4)
                            }
                        }
                    } else {
                        set.setMargin(b.id, 6, 0)
                        set.setMargin(a.id, 7, 0)
                        set.constrainHeight(a.id, -2)
                        set.constrainHeight(b.id, -2)
                        set.connect(a.id, 4, -1, 4)
                        set.connect(b.id, 4, -1, 4)
                    }
                    set.applyTo(parent)
                    parent.setConstraintSet(null)
                    parent.requestLayout()
                }
            }
        }

        fun ViewGroup.recursiveSetRequestHooks() {
            // If no fragment is found for the parent, no listener is added and layout never runs
            // for this pair.
            val fragment = findFragment(this)
            if (fragment != null) {
                // 优先从回收池中取出监听器复用，池为空时新建
                val listener = RecycleOnGlobalLayoutListener(fragment, this, 2)
                listener.action = layout
                viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        }

        parent.recursiveSetRequestHooks()
    }

    fun registerSpace(
        component: AdvertisingSpace,
        name: String,
        style: AdvertisingSpace.AdStyle,
        config: PlanConfig? = null
    ) {
        // Besides the shared display plan, the ad space also receives this tool's containerId, the
        // name and the style.
        entries?.add(ComponentEntry(component, config))
        component.apply {
            spaceId = this@UiDynamicComponentTool.containerId
            this.id0 = name
            this.style0 = style
            displayPlan = plan@{ isShow ->
                val isNeedToUpdate = when {
                    // Before the component has reloaded, the plan always runs; afterwards, it runs
                    // only when the base height differs from the cached tag.
                    !component.isReloaded -> true
                    component.tag != component.base()?.height -> true
                    else -> false
                }
                if (!isNeedToUpdate) return@plan

                val parent = (component.parent ?: component.base()?.parent) as? ConstraintLayout

                val ref = ConstraintSet()

                ref.clone(parent)

                // 如果已声明依赖的组件中有可显示的，则将自己的顶部约束设置在第一个可显示组件的底部
                val visibleTargetId = config?.ids?.firstOrNull { targetId ->
                    val targetComponent = parent!!.findViewById<View?>(targetId)
                    targetComponent != null && targetComponent.visibility == View.VISIBLE
                }
                // With no visible dependency, the existing top connection stays and only the
                // margin changes.
                if (visibleTargetId != null) {
                    ref.connect(component.id, 3, visibleTargetId, 4)
                }
                // Side 3 is TOP, so a hidden component adds no spacing above itself.
                ref.setMargin(component.id, 3, if (isShow) gap else 0)

                ref.applyTo(parent)
                parent!!.setConstraintSet(null)
                parent.requestLayout()

                config?.onChange?.invoke(isShow)
                // Passing this component's id reloads every entry that declared it in ids.
                reloadMatching(this@UiDynamicComponentTool, this.id)
            }
        }
    }

    fun registerComponent(
        component: UiComponent<*>,
        config: PlanConfig?
    ) {
        entries?.add(ComponentEntry(component, config))
        component.apply {
            // Same placement flow as registerSpace's plan, without the ad-specific fields.
            displayPlan = plan@{ isShow ->
                val isNeedToUpdate = when {
                    !component.isReloaded -> true
                    component.tag != component.base()?.height -> true
                    else -> false
                }
                if (!isNeedToUpdate) return@plan

                val parent = (component.parent ?: component.base()?.parent) as? ConstraintLayout

                val ref = ConstraintSet()

                ref.clone(parent)

                // 如果已声明依赖的组件中有可显示的，则将自己的顶部约束设置在第一个可显示组件的底部
                val visibleTargetId = config?.ids?.firstOrNull { targetId ->
                    val targetComponent = parent!!.findViewById<View?>(targetId)
                    targetComponent != null && targetComponent.visibility == View.VISIBLE
                }
                if (visibleTargetId != null) {
                    ref.connect(component.id, 3, visibleTargetId, 4)
                }
                ref.setMargin(component.id, 3, if (isShow) gap else 0)

                ref.applyTo(parent)
                parent!!.setConstraintSet(null)
                parent.requestLayout()

                config?.onChange?.invoke(isShow)
                reloadMatching(this@UiDynamicComponentTool, this.id)
            }
        }
    }

    fun bindAndLoad(vararg component: UiComponent<*>) {
        component.forEach {
            // The lifecycle owner is attached before each request, component by component in
            // argument order.
            it.contextLifecycleOwner = lifecycleOwner
            it.requestData()
        }
    }
}
