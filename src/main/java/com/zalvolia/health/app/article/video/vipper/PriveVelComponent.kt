/*
 * Shows the video corner list inside a pull-to-refresh layout, together with a notice that depends
 * on the tier. A host must call setLifecycleOwner and then setupViews. setupViews wires the
 * RecyclerView, builds the notice, registers the refresh listener and starts the first load with a
 * loading indicator. Requests go through VideoCornerPresenter, backed by PriveVelRepository and a
 * proxy route, and results come back through showPriveVelList, showErrorMsg and dismissLoading.
 */
package com.zalvolia.health.app.article.video.vipper

import app.privevel.PriveVelAdapter
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baoyz.widget.PullRefreshLayout
import com.zalvolia.health.R
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.extension.setRefreshListener
import com.zalvolia.retrofit_data.entity.resposne.PriveVelInfo
import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import app.common.api.LoadingController
import app.common.api.getApiErrorMessage
import app.mvp.MvpComponent
import app.network.ApiException
import app.bridge.Y
import cache.CacheMapFactory
import tier.TierCacheHolder
import app.ui.Toaster
import app.ui2.ClickableLinkSpan
import app.functions.ZeroArgFunction
import videolist.FetchVideoCornerCall
import videolist.VideoCornerErrorHandler
import videolist.VideoCornerListener
import videolist.VideoCornerModel
import videolist.VideoCornerMvpView
import videolist.VideoCornerPresenter
import videolist.VideoCornerSuccessHandler

class PriveVelComponent constructor(context: Context, attrs: AttributeSet) :
    BaseComponent(context, attrs), VideoCornerMvpView {

    val cachedViews: MutableMap<Int, View> = CacheMapFactory.create(context, app.bridge.Y.a(4977))

    init {
        // Inflation happens at construction, so findViewCached can find the child views once
        // setupViews runs.
        inflateLayout(com.hangseng.gbawellness.R.layout.component_video_corner)
    }

    /**
     * Non-null lookups are stored in cachedViews; a missing id is searched again on each call.
     */
    fun findViewCached(id: Int): View? {
        var v = cachedViews[id]
        if (v == null) {
            v = findViewById<View>(id)
            if (v != null) {
                cachedViews[id] = v
            }
        }
        return v
    }

    /**
     * Dereferences lifecycleOwner on first use, so the owner must be set before the first
     * getPriveVelList call.
     */
    private val loadingProgram by lazy { LoadingController(context, lifecycleOwner!!) }

    /**
     * Built through IntentProxyFactory for VideoCornerListener; the adapter, the presenter and the
     * limit link all share this one route.
     */
    val route: VideoCornerListener by lazy { IntentProxyFactory.createForContext(context, VideoCornerListener::class.java) }

    private val adapterDefault by lazy { PriveVelAdapter(route) }

    /**
     * The model keeps this component so that its request can bind to the component's lifecycle
     * owner.
     */
    private val model by lazy { PriveVelRepository(this) }

    private val presenterOwner: MvpComponent<VideoCornerMvpView, VideoCornerModel, VideoCornerListener> by lazy {
        MvpComponent(this, model, route)
    }

    private val presenter by lazy { VideoCornerPresenter(presenterOwner, lifecycleOwner) }

    /**
     * Used for both the first load and pull-to-refresh; only getPriveVelList also shows the
     * loading controller.
     */
    private fun getPriveVelInfo(){
        val request = ApiCallbackBuilder(false, FetchVideoCornerCall(presenter))
        request.onSuccess(VideoCornerSuccessHandler(presenter))
        request.onFail(VideoCornerErrorHandler(presenter))
        request.subscribe()
    }

    private fun getPriveVelList(){
        loadingProgram.show()
        getPriveVelInfo()
    }

    fun setupViews(){
        // video corner list
        (findViewCached(R.id.recycler_video_corner) as RecyclerView?)?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapterDefault
            // Keeps up to 20 off-screen item views before they are recycled.
            it.setItemViewCacheSize(20)
        }

        val communicationLevel: Int? = TierCacheHolder.cache.value
        // Any tier other than 5, including an unset value, gets the notice with a clickable key
        // phrase; tier 5 gets a separate plain string.
        if (communicationLevel == null || communicationLevel != 5) {
            val tvLimit = findViewCached(R.id.tv_video_corner_limit) as TextView

            val text: CharSequence = tvLimit.context.getString(com.hangseng.gbawellness.R.string.video_corner_limit_text)
            val key = tvLimit.context.getString(com.hangseng.gbawellness.R.string.video_corner_limit_text_key)
            val color = tvLimit.context.getColor(com.hangseng.gbawellness.R.color.text_color_2)
            val spannableString = if (text is SpannableString) text else SpannableString(text)
            // The span covers the first occurrence of key: for key "Upgrade" in "Upgrade to watch
            // more", start is 0 and end is 7.
            val start = spannableString.toString().indexOf(key)
            val end = start + key.length
            val link = ClickableLinkSpan(object : ZeroArgFunction<Unit> {
                override fun invoke() = route.onLimitLinkClick()
            }, color, true)
            // SPAN_INCLUSIVE_INCLUSIVE makes the span also cover text inserted at either edge.
            spannableString.setSpan(link, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            tvLimit.text = spannableString
            tvLimit.isClickable = true
            // LinkMovementMethod lets taps on the span reach its click handler, which calls
            // route.onLimitLinkClick.
            tvLimit.movementMethod = LinkMovementMethod.getInstance()
        } else {
            val tvLimit = findViewCached(R.id.tv_video_corner_limit) as TextView
            tvLimit.text = getContext().getString(com.hangseng.gbawellness.R.string.video_corner_limit_text_for_gold_sp)
        }

        // 列表 refresh
        (findViewCached(R.id.pullRefreshLayout) as PullRefreshLayout).setRefreshListener {
            getPriveVelInfo()
        }

        // The initial load shows the loading controller, unlike a refresh.
        getPriveVelList()
    }

    override fun dismissLoading() {
        // Hides the indicator that getPriveVelList showed.
        loadingProgram.hide()
    }

    /**
     * Stops the refresh spinner, then replaces all adapter items with data and redraws the whole
     * list; an empty list clears it.
     */
    override fun showPriveVelList(data: List<PriveVelInfo>) {
        (findViewCached(R.id.pullRefreshLayout) as PullRefreshLayout).setRefreshing(false)
        adapterDefault.items.clear()
        adapterDefault.items.addAll(data)
        adapterDefault.notifyDataSetChanged()
    }

    /**
     * Stops the refresh spinner and shows the API error as a toast; the current items stay as they
     * were.
     */
    override fun showErrorMsg(error: ApiException) {
        (findViewCached(R.id.pullRefreshLayout) as PullRefreshLayout).setRefreshing(false)
        Toaster.makeToast(context, getApiErrorMessage(context, error), 1).show()
    }
}
