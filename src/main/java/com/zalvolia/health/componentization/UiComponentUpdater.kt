/*
 * Runs one step of a UI component's data plan. load starts the component's processing.
 * deliverResult hands the data to the component and builds its view. Once the lifecycle owner is
 * started, it may swap the component out of its parent for that view.
 */
package com.zalvolia.health.componentization

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.hangseng.gbawellness.R

internal class UiComponentUpdater<Data : Any>(
    n: String,
    private val component: UiComponent<Data>,
) : UiComponent.PlanNode<Data>(n) {

    override fun load() {
        component.onDataProcessing()
    }

    override fun deliverResult(data: Data) {
        component.setResult(data)
        // The previous view is passed in and the returned one is cached in mView, so later
        // deliveries can reuse it.
        val v = component.getView(component.mView).apply {
            component.mView = this
        }
        component.contextLifecycleOwner ?.let { owner ->
            owner.lifecycleScope.launchWhenStarted {
                if (component.onDataConsumption(data, v)) {
                    //如果要由自己主動移除需要透過一個變數存起來,用來當作判斷
                    component.mParent = component.mParent ?: component.parent as? ViewGroup
                    // A view that already has a parent was inserted by an earlier delivery, so the
                    // swap happens only once.
                    if (v.parent == null) {
                        component.mParent?.removeView(component)
                        component.mParent?.let { parent ->
                            val newLayoutParams =
                                component.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                            parent.addView(v, newLayoutParams)
                        }
                        v.id = component.id
                        //viewTree 相關屬性
                        v.setTag(
                            R.id.view_tree_lifecycle_owner,
                            component.getTag(R.id.view_tree_lifecycle_owner)
                        )
                    }
                } else {
                    component.mParent = component
                }
                component.mView?.requestLayout()
            }
        }
        // This runs right away, before the launched block, which waits until the owner is started.
        super.deliverResult(data)
    }
}
