/*
 * Shows a stamp-card screen: a horizontal gallery of themes and, for the chosen theme, either a
 * grid of prize slots or a vertical prize list, switched by two tab buttons. The activity is the
 * WeldeTorView for WeldeTorPresenter, so each loadWeldeTor request comes back through view methods
 * such as showCardList, showThemeDetail, showError and onRewardLoaded. Theme and mission results
 * are turned into Message objects and handled by the registered WeldeTorMessageHandler. Shared
 * fields such as themeDetail, selectedPrize and the tap timestamps link a prize tap to
 * onRewardLoaded and to reloads on resume or on dialog dismiss. onCreate has to set up the views
 * before any callback runs, and it stops before loading a layout when the session token is empty.
 */
package com.zalvolia.health.app.weldetor

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvolia.health.R as HealthR
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.retrofit_data.entity.resposne.SCDetailPrize
import com.zalvolia.retrofit_data.entity.resposne.SCListData
import com.zalvolia.retrofit_data.entity.resposne.WeldeTorListResp
import com.zalvolia.retrofit_data.entity.resposne.WeldeTorRewardResp
import com.zalvolia.retrofit_data.entity.resposne.WeldeTorThemeDetailResp
import com.hangseng.gbawellness.R

import click.ViewClickBinder
import app.common.api.ApiCallbackBuilder
import app.common.api.GridSpacingItemDecoration
import app.common.api.IntentProxyFactory
import app.common.api.showErrorToast
import drawables.ResourceIconLoader
import app.dispatch.FontLoader
import gallery.StampCardPageTransformer
import app.garratec.WeldeTorPagerAdapter
import app.ui2.LocaleManager
import app.ui2.TermsDialogFactory
import app.ui2.TextSpanHelper
import app.ui2.TextSpanUtils
import app.ui2.ToolbarHelper
import app.ui2.Utils
import app.network.ApiException
import app.bridge.Y
import app.listeners.SessionManager
import app.weldetor.BannerLayoutListener
import app.weldetor.FinishActivityAction
import app.weldetor.GreenSpanFactory
import app.weldetor.DialogFragmentChecker
import app.weldetor.PrizeIconAdapter
import app.weldetor.PrizeListAdapter
import app.weldetor.RewardErrorHandler
import app.weldetor.StampRewardRequest
import app.weldetor.RewardResponseHandler
import weldetor.WeldeTorClickListener
import app.weldetor.WeldeTorInitAction
import app.weldetor.WeldeTorMessageHandler
import app.weldetor.WeldeTorNavigator
import app.weldetor.WeldeTorPresenter
import app.weldetor.WeldeTorView
import app.weldetor.ThemePageChangeListener
import app.weldetor.ToolbarProvider
import touch.ViewPagerTouchListener

import java.util.Locale

class WeldeTorActivity : BaseActivity(), WeldeTorView {
    /**
     * Built lazily through IntentProxyFactory, so it is created the first time it is used, for
     * example by the login redirect in onCreate.
     */
    val navigator by lazy { IntentProxyFactory.createForActivity(this, WeldeTorNavigator::class.java) }
    /**
     * The presenter is given this activity as its view, and later results come back through the
     * override methods below.
     */
    val presenter by lazy { WeldeTorPresenter(this) }
    private val loadingDialog by lazy { LoadingAnimationDialog(this) }

    /**
     * Set by every showThemeDetail call, whatever the theme's state. While it is non-null,
     * onResume and the reward dialog's dismiss reload this theme by its id.
     */
    var themeDetail: WeldeTorThemeDetailResp? = null
    /**
     * currentPage starts at INITIAL_PAGE (0). pageCount is set to the number of themes in
     * showCardList.
     */
    var currentPage = INITIAL_PAGE
    var pageCount = 0
    /**
     * Set to 100 dp in pixels when the card list arrives, and used as the pager's width.
     */
    var cardWidth = 0
    /**
     * Set when a prize with non-zero type is tapped. onRewardLoaded uses its name and image before
     * it falls back to the response.
     */
    var selectedPrize: SCDetailPrize? = null
    var galleryAdapter: GalleryAdapter? = null
    var prizeAdapter: PrizeIconAdapter? = null
    var rewardAdapter: PrizeListAdapter? = null
    /**
     * Tap timestamps used to ignore rapid repeat taps: a 2000 ms window for claim taps and a 500
     * ms window for result-dialog taps.
     */
    var lastPrizeTapMs = 0L
    var lastRewardTapMs = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // TextUtils.isEmpty is true for both null and "". The activity finishes before
        // setContentView, so none of the findViewById calls below run.
        if (TextUtils.isEmpty(SessionManager.instance.token)) {
            navigator.openLogin()
            finish()
            return
        }
        setContentView(R.layout.activity_stamp_card)

        ToolbarHelper(ToolbarProvider(this), null).apply {
            setTitle(getString(R.string.stamp_card_page_title))
            setBackAction(FinishActivityAction(this@WeldeTorActivity))
            setShareAction(R.drawable.ic_weldetor_record, WeldeTorInitAction(this@WeldeTorActivity))
        }
        // This handler receives the messages posted by showMissionList and showEmptyMissions.
        registerMessageHandler(WeldeTorMessageHandler(this))
        findViewById<TextView>(HealthR.id.txt_linkToActivityDetail2).let { textView ->
            textView.text = getString(R.string.stamp_card_page_rules)
            // Each WeldeTorClickListener gets its own number: 0 for this rules link, and 1 and 2
            // for the two tab buttons below.
            ViewClickBinder.bindClick(textView, WeldeTorClickListener(this, 0))
        }
        findViewById<ImageView>(HealthR.id.iv_banner).viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this))
        findViewById<TextView>(HealthR.id.txt_FunctionDescription).text =
            TextSpanHelper.applySpans(getString(R.string.stamp_card_copy_center), spanFactory = GreenSpanFactory(this))
        // The screen opens with the collection tab (the grid) selected.
        setCollectionSelected(true)
        ViewClickBinder.bindClick(findViewById<Button>(HealthR.id.btn_cardCollection),
            WeldeTorClickListener(this, 1))
        ViewClickBinder.bindClick(findViewById<Button>(HealthR.id.btn_Award),
            WeldeTorClickListener(this, 2))
        // Locale.equals compares language, country and variant. A locale such as en_US does not
        // match Locale.ENGLISH ("en"), so it gets the else banner.
        val locale = if (LocaleManager.isInitialized()) LocaleManager.getInstance().getLocale() else Locale.getDefault()
        when (locale) {
            Locale.ENGLISH -> findViewById<ImageView>(HealthR.id.iv_banner).setImageResource(R.drawable.ic_weldetor_banner_en)
            Locale.SIMPLIFIED_CHINESE -> findViewById<ImageView>(HealthR.id.iv_banner).setImageResource(R.drawable.ic_weldetor_banner_sc)
            else -> findViewById<ImageView>(HealthR.id.iv_banner).setImageResource(R.drawable.ic_weldetor_banner_tc)
        }
        // The spacing decoration is added once here. showThemeDetail does not add it, because
        // every addItemDecoration call would stack another decoration on the grid.
        findViewById<RecyclerView>(HealthR.id.rv_list).addItemDecoration(GridSpacingItemDecoration(Utils.dpToPx(this, 5f), false, 0))
        // Null arguments ask for the default load with no theme id.
        presenter.loadWeldeTor(null, null)
    }

    override fun onResume() {
        super.onResume()
        // On the first resume after onCreate, themeDetail is still null, so only the load started
        // in onCreate runs. Later resumes refresh the current theme.
        themeDetail?.let { presenter.loadWeldeTor(it.data.id, null) }
    }

    override fun showCardList(response: WeldeTorListResp) {
        // The empty view is hidden even when the list is empty. In that case nothing else on the
        // screen changes.
        findViewById<android.view.View>(HealthR.id.vEmpty).visibility = View.GONE
        if (response.data.isNotEmpty()) {
            findViewById<ImageView>(HealthR.id.ivTheme).visibility = View.VISIBLE
            pageCount = response.data.size
            findViewById<GalleryViewPager>(HealthR.id.viewPager).apply {
                // Keeps up to three pages on each side of the current page attached, so
                // setPrimaryItem can restyle the neighbouring cards.
                offscreenPageLimit = 3
                cardWidth = TextSpanUtils.dpToPx(this@WeldeTorActivity, 100)
                // The pager is only one card wide (100 dp). Touches on the wider viewPagerLL go to
                // ViewPagerTouchListener.
                layoutParams = layoutParams.apply { width = cardWidth }
                addOnPageChangeListener(ThemePageChangeListener(this@WeldeTorActivity))
                this@WeldeTorActivity.findViewById<LinearLayout>(HealthR.id.viewPagerLL)
                    .setOnTouchListener(ViewPagerTouchListener(this@WeldeTorActivity))
                setPageTransformer(true, StampCardPageTransformer())
                // A new adapter is made on every call. Themes are added after it is attached, so
                // notifyDataSetChanged is needed to show them.
                galleryAdapter = GalleryAdapter(this@WeldeTorActivity)
                adapter = galleryAdapter
                galleryAdapter?.let { adapter ->
                    adapter.themes.addAll(response.data)
                    adapter.notifyDataSetChanged()
                }
            }
            // With zero or one theme the arrows are hidden. Nothing here makes them visible again.
            if (response.data.size <= 1) {
                findViewById<ImageView>(HealthR.id.ivThemeLeft).visibility = View.GONE
                findViewById<ImageView>(HealthR.id.ivThemeRight).visibility = View.GONE
            }
        }
    }

    override fun showEmptyCards() {
        hideLoading()
        findViewById<android.view.View>(HealthR.id.vEmpty).visibility = View.VISIBLE
    }

    override fun showMissionList(response: WeldeTorThemeDetailResp) {
        // 20000: theme data changed
        dispatchMessage(Message.obtain(null, 20000, response))
    }

    override fun showEmptyMissions() {
        // 20003: no theme data
        dispatchMessage(Message.obtain(null, 20003))
    }

    override fun showLoading() { loadingDialog.show() }

    override fun hideLoading() { loadingDialog.dismiss() }

    override fun showError(error: ApiException) {
        hideLoading()
        showErrorToast(this, error)
    }

    /**
     * When reloadOnDismiss is true, closing the dialog starts the default load again with null
     * arguments.
     */
    override fun showMessage(message: String, reloadOnDismiss: Boolean) {
        hideLoading()
        TermsDialogFactory.buildDisclaimerDialog(this, false, null,
            getString(R.string.stamp_card_alert_exception_error_title),
            message,
            getString(R.string.stamp_card_alert_exception_error_btn),
            {
                it.dismiss()
                if (reloadOnDismiss) presenter.loadWeldeTor(null, null)
            }, false).show(supportFragmentManager)
    }

    override fun showThemeDetail(response: WeldeTorThemeDetailResp) {
        themeDetail = response
        // Only expired == 3 shows prizes. For 1 or 2, the tabs and both lists are hidden and a
        // matching message is shown. Any other value leaves tvCenterMsg with its earlier text.
        if (response.data.expired != 3) {
            findViewById<android.view.View>(HealthR.id.topBtnLL).visibility = View.GONE
            findViewById<TextView>(HealthR.id.tvCenterMsg).visibility = View.VISIBLE
            findViewById<TextView>(HealthR.id.tvDetailEndDay).visibility = View.GONE
            findViewById<RecyclerView>(HealthR.id.rv_list).visibility = View.GONE
            findViewById<RecyclerView>(HealthR.id.rv_reward_list2).visibility = View.GONE
            when (response.data.expired) {
                1 -> findViewById<TextView>(HealthR.id.tvCenterMsg).text = getString(R.string.stamp_card_page_prize_not_start)
                2 -> findViewById<TextView>(HealthR.id.tvCenterMsg).text = getString(R.string.stamp_card_page_prize_expire)
            }
            // The all-corner background is used when the tab row is hidden. The normal corner
            // background is set again below when the tabs are shown.
            findViewById<LinearLayout>(HealthR.id.ll_stamp_area_bg).setBackgroundResource(R.drawable.bg_stamp_card_all_corner)
            return
        }
        try {
            setCollectionSelected(true)
            findViewById<LinearLayout>(HealthR.id.ll_stamp_area_bg).setBackgroundResource(R.drawable.bg_stamp_card_corner)
            findViewById<TextView>(HealthR.id.tvCenterMsg).visibility = View.GONE
            findViewById<LinearLayout>(HealthR.id.topBtnLL).visibility = View.VISIBLE
            if (response.data.prizeList.isNotEmpty()) {
                findViewById<RecyclerView>(HealthR.id.rv_list).visibility = View.VISIBLE
                // The grid shows one slot per card count, not one per prize (see buildPrizeSlots).
                val prizeList = buildPrizeSlots(response.data.collectedCards, response.data.prizeList)
                findViewById<RecyclerView>(HealthR.id.rv_list).layoutManager = GridLayoutManager(this, 5)
                prizeAdapter = PrizeIconAdapter(prizeList) { prize ->
                    if (prize.type != 0) {
                        selectedPrize = prize
                        // A redeemed prize, or one with status 2, only opens a result dialog. Its
                        // title and button text depend on redeemed, and the second argument is
                        // true when the prize is not redeemed.
                        if (prize.redeemed || prize.status == 2) {
                            val now = System.currentTimeMillis()
                            if (now - lastRewardTapMs > 500L) {
                                val title = if (prize.redeemed) getString(R.string.stamp_card_alert_prize_availiable_title) else getString(R.string.stamp_card_alert_prize_not_availiable_title)
                                val buttonText = if (prize.redeemed) getString(R.string.stamp_card_alert_prize_availiable_btn) else getString(R.string.stamp_card_alert_prize_not_availiable_btn)
                                val dialog = SCWinningResultVoucherDialog.newInstance(
                                    SCWinningResultVoucherDialog.VoucherData(prize.name, prize.giftImage, true, 0L, 0L, "1"),
                                    !prize.redeemed
                                )
                                dialog.observeDismiss(DialogFragmentChecker)
                                dialog.setBackground(R.drawable.lucky_draw_popup_bg_4_90)
                                    .setCopiesExpand(title, "", "")
                                    .setOkButtonText(buttonText)
                                    .show(supportFragmentManager, null)
                            }
                            // Stored even when the tap was ignored, so steady fast tapping stays
                            // blocked until a 500 ms gap occurs.
                            lastRewardTapMs = now
                        } else {
                            val now = System.currentTimeMillis()
                            // Example: taps at 0, 1500 and 3000 ms. The first tap sends a request.
                            // The second is ignored and moves lastPrizeTapMs to 1500. The third is
                            // ignored too, because 3000 − 1500 = 1500 is not more than 2000.
                            if (now - lastPrizeTapMs > 2000L) {
                                val weldeTorPresenter = presenter
                                val prizeId = prize.id
                                val themeId = response.data.id
                                // The loading dialog is shown before the request is sent. The
                                // handlers passed to onSuccess and onFail come from the same
                                // presenter.
                                weldeTorPresenter.view.showLoading()
                                val call = ApiCallbackBuilder(false, StampRewardRequest(prizeId, themeId, weldeTorPresenter))
                                call.onSuccess(RewardResponseHandler(weldeTorPresenter))
                                call.onFail(RewardErrorHandler(weldeTorPresenter))
                                call.subscribe()
                            }
                            lastPrizeTapMs = now
                        }
                    }
                }
                findViewById<RecyclerView>(HealthR.id.rv_list).adapter = prizeAdapter
                findViewById<RecyclerView>(HealthR.id.rv_reward_list2).apply {
                    layoutManager = LinearLayoutManager(this@WeldeTorActivity, RecyclerView.VERTICAL, false)
                    // The vertical list gets the raw prizeList, not the padded slot list used by
                    // the grid.
                    rewardAdapter = PrizeListAdapter(response.data.prizeList) { prize ->  }
                    adapter = rewardAdapter
                }
            } else {
                // With no prizes, any adapters from an earlier theme are emptied. INVISIBLE keeps
                // the grid's space in the layout, while the reward list is removed with GONE.
                prizeAdapter?.prizes = arrayListOf()
                prizeAdapter?.notifyDataSetChanged()
                rewardAdapter?.prizes = arrayListOf()
                rewardAdapter?.notifyDataSetChanged()
                findViewById<RecyclerView>(HealthR.id.rv_list).visibility = android.view.View.INVISIBLE
                findViewById<RecyclerView>(HealthR.id.rv_reward_list2).visibility = View.GONE
            }
            if (response.data.expired == 3) {
                // endDate is multiplied by 1000 before formatting (1,000 becomes 1,000,000), so it
                // is read as seconds and passed on as milliseconds.
                val endDay = Utils.formatTime(
                    response.data.endDate * 1000,
                    getString(R.string.stamp_card_year_month_day_formatter)
                )
                findViewById<TextView>(HealthR.id.tvDetailEndDay).visibility = View.VISIBLE
                findViewById<TextView>(HealthR.id.tvDetailEndDay).text = endDay
            } else {
                findViewById<TextView>(HealthR.id.tvDetailEndDay).visibility = View.GONE
            }
        } catch (e: Exception) { }
    }

    /**
     * The selected tab gets weight 3, white 18 sp text and the solid green background. The other
     * tab gets weight 2, green 14 sp text and the light background, so the row is split 3:2.
     */
    fun setCollectionSelected(isSelected: Boolean) {
        if (isSelected) {
            findViewById<RecyclerView>(HealthR.id.rv_list).visibility = View.VISIBLE
            findViewById<RecyclerView>(HealthR.id.rv_reward_list2).visibility = View.GONE
            findViewById<Button>(HealthR.id.btn_cardCollection).apply {
                (layoutParams as LinearLayout.LayoutParams).weight = 3f
                setTextColor(getColor(R.color.common_bg_white))
                background = ResourceIconLoader.loadDrawable(this@WeldeTorActivity, R.drawable.bg_stamp_card_corner_default_green)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
            findViewById<Button>(HealthR.id.btn_Award).apply {
                (layoutParams as LinearLayout.LayoutParams).weight = 2f
                setTextColor(getColor(R.color.stamp_green))
                background = ResourceIconLoader.loadDrawable(this@WeldeTorActivity, R.drawable.bg_stamp_card_corner_light_green)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
        } else {
            findViewById<RecyclerView>(HealthR.id.rv_list).visibility = View.GONE
            findViewById<RecyclerView>(HealthR.id.rv_reward_list2).visibility = View.VISIBLE
            findViewById<Button>(HealthR.id.btn_cardCollection).apply {
                (layoutParams as LinearLayout.LayoutParams).weight = 2f
                setTextColor(getColor(R.color.stamp_green))
                background = ResourceIconLoader.loadDrawable(this@WeldeTorActivity, R.drawable.bg_stamp_card_corner_light_green)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            findViewById<Button>(HealthR.id.btn_Award).apply {
                (layoutParams as LinearLayout.LayoutParams).weight = 3f
                setTextColor(getColor(R.color.common_bg_white))
                background = ResourceIconLoader.loadDrawable(this@WeldeTorActivity, R.drawable.bg_stamp_card_corner_default_green)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
        }
        findViewById<Button>(HealthR.id.btn_cardCollection).requestLayout()
        findViewById<Button>(HealthR.id.btn_Award).requestLayout()
    }

    /**
     * Returns one entry for each card count from 1 to the cardsRequired of the last prize, so the
     * list must be non-empty and end with the largest requirement. The caller checks that it is
     * non-empty. Example: prizes at 2 and 5 with 3 cards collected give [blank 1 (status 1), prize
     * 2, blank 3 (status 1), blank 4, prize 5].
     */
    fun buildPrizeSlots(collectedCards: Int, prizes: List<SCDetailPrize>): List<SCDetailPrize> {
        val result = ArrayList<SCDetailPrize>()
        val totalRequired = prizes[prizes.size - 1].cardsRequired
        for (required in 1..totalRequired) {
            // If two prizes share a requirement, find returns the first and the other is left out
            // of the grid.
            val prize = prizes.find { it.cardsRequired == required }
            if (prize != null) {
                result.add(prize)
            } else {
                val emptySlot = SCDetailPrize("", "", false, 0, "",
                    0, 0, required, "", 0, 0)
                // A blank slot is marked status 1 once enough cards are collected to reach it.
                if (collectedCards >= required) { emptySlot.status = 1 }
                result.add(emptySlot)
            }
        }
        return result
    }

    override fun onRewardLoaded(response: WeldeTorRewardResp) {
        // The tapped prize's name and image come first. The response fields are used only when
        // selectedPrize or its value is null.
        val name = selectedPrize?.name ?: response.data.prizeName
        val giftImage = selectedPrize?.giftImage ?: response.data.image
        val dialog = SCWinningResultVoucherDialog.newInstance(
            SCWinningResultVoucherDialog.VoucherData(name, giftImage, true, 0L, 0L, Y.a(3237)),
            false
        )
        // Closing the result dialog reloads the current theme, so the grid shows the prize's new
        // state.
        dialog.observeDismiss { themeDetail?.let { presenter.loadWeldeTor(it.data.id, null) } }
        dialog.setBackground(R.drawable.lucky_draw_popup_bg_4_90)
            .setCopiesExpand(getString(R.string.stamp_card_alert_prize_availiable_title), "", "")
            .setOkButtonText(getString(R.string.stamp_card_alert_prize_availiable_btn))
            .show(supportFragmentManager, null)
    }

    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * Pager adapter for the theme gallery. showCardList fills themes, and setPrimaryItem restyles
     * every attached card whenever the primary page is set.
     */
    inner class GalleryAdapter(val context: Context) : WeldeTorPagerAdapter() {
        /**
         * Starts at 0. setPrimaryItem compares it with each child's tag, not with the position
         * argument.
         */
        var selectedIndex = 0
        val themes = ArrayList<SCListData>()

        override fun getCount() = themes.size

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            // The selected card's icon is 84 dp and the others are 60 dp. Both sizes are converted
            // to pixels once per call.
            val smallSize = TextSpanUtils.dpToPx(container.context, 84)
            val smallSizeNormal = TextSpanUtils.dpToPx(container.context, 60)
            for (i in 0 until container.childCount) {
                val view = container.getChildAt(i)
                val ivTheme = view.findViewById<ImageView>(R.id.ivTheme)
                val lparam = ivTheme.layoutParams
                val tvThemeTxt = view.findViewById<TextView>(R.id.tvThemeTxt)
                val vSelector = view.findViewById<View>(R.id.vSelector)
                view.findViewById<RelativeLayout>(R.id.rrGallery)
                // view.tag is compared with selectedIndex using equals. The selected card gets the
                // larger icon, a visible green selector, green text and the medium font.
                if (view.tag == selectedIndex) {
                    lparam.width = smallSize
                    lparam.height = smallSize
                    ivTheme.layoutParams = lparam
                    vSelector.visibility = View.VISIBLE
                    vSelector.setBackgroundColor(view.context.getColor(R.color.default_green))
                    tvThemeTxt.setTextColor(container.context.getColor(R.color.default_green))
                    tvThemeTxt.typeface = FontLoader.loadFont(container.context, R.font.flama_medium)
                } else {
                    lparam.width = smallSizeNormal
                    lparam.height = smallSizeNormal
                    ivTheme.layoutParams = lparam
                    vSelector.visibility = android.view.View.INVISIBLE
                    tvThemeTxt.setTextColor(container.context.getColor(R.color.text_color_3))
                    // Setting the typeface to null returns unselected titles to the default font.
                    tvThemeTxt.typeface = null
                }
            }
        }
    }
}
