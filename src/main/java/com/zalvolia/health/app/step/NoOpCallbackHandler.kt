/*
 * Stateless load-more callback whose invoke ignores the adapter it receives and returns at once.
 */
package com.zalvolia.health.app.step

import app.loadmore.LoadMoreWrapperAdapter

@Suppress("UNCHECKED_CAST")
object NoOpCallbackHandler : ((LoadMoreWrapperAdapter<*>) -> Unit) {

    //==============================Override方法================================//
    override fun `invoke`(result: LoadMoreWrapperAdapter<*>) { }

}
