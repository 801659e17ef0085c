/*
 * Drives the home screen. On creation it binds clicks, adds the insurance child fragment, starts
 * observers, fills the news and challenge lists with placeholder rows, hooks up pull-to-refresh
 * and then runs a first refresh. Results come back through the HomeView callbacks: onSuccess sets
 * the environment name, loads the RDP banner and sets homeAPIResponseSuccessed, which lets
 * onHiddenChanged reload the banner later; onArticleSuccess and onChallengeSuccess swap out the
 * placeholder adapters and stop the spinner. Clicks go to one lazily made HomeInteractive, which
 * the top fragment and the challenge adapter share. Advertising slots must be registered by
 * dynamicBind before dynamicGet loads them.
 */
package com.zalvolia.health.app.home.home

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baoyz.widget.PullRefreshLayout
import com.hangseng.gbawellness.R
import com.zalvolia.health.app.ErrorActivity
import com.zalvolia.health.app.dynamic.ad.AdvertisingSpace
import com.zalvolia.health.app.dynamic.utils.UiDynamicComponentTool
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.home.home.fragments.HomeInsuranceFragment
import com.zalvolia.health.app.home.home.fragments.HomeTopLoginedFragment
import com.zalvolia.health.app.home.home.fragments.HomeTopUnLoginFragment
import com.zalvolia.health.app.weldetor.WeldeTorActivity
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.basic.dialog.DebugActionHandler
import com.zalvolia.health.rdp.RDPBanner
import com.zalvolia.health.rdp.impl.RDPBannerDynamic
import com.zalvolia.health.rdp.util.RDPLoader
import com.zalvolia.retrofit_data.entity.resposne.ArticleListItem
import com.zalvolia.retrofit_data.entity.resposne.HomePageData
import com.zalvolia.retrofit_data.entity.resposne.HomePageResp
import app.ui2.TermsDialogFactory
import app.ui2.EditablePreferences
import app.ui2.BlockScreenDisableReader
import app.ui2.Utils
import app.ui2.LogDebugAction
import app.ui2.CallUserLevelCoroutine
import app.listeners.SessionManager
import app.home.HomePresenter
import app.home.HomeView
import app.home.HomePageService
import app.home.presenter.HomePresenter as HomeInteractive
import app.mvp.MvpComponent
import app.activity.ViewRunnable
import app.activity.bindRefresh
import app.dispatch.ActionRunnable
import app.ui.Toaster
import app.ui.adapter.PlaceholderAdapter
import app.home.banner.HomeBannerAdapter
import app.article.list.ArticleListAdapter
import app.article.list.ArticleItemClickListener
import app.article.list.ArticleItemRouter
import app.screen.QuestionState
import app.challenge2.ChallengeInfo
import app.common.api.ApiCallbackBuilder
import app.common.api.EntranceData
import app.dialog.listeners.NoOpDialogClickListener
import app.dialog.listeners.DismissClickListener
import app.dialog.listeners.DialogOptionClickListener
import com.zalvolia.health.app.home.home.AnnouncementHandler
import decoration.SpaceItemDecoration
import decoration.ItemPadding
import click.ViewClickBinder
import result.mapResult
import id.AppApiService
import apiclient.ApiClientFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bridge.Y

/**
 * Acts as the HomeView that receives results, as the HomePageService that fetches the page data,
 * and as the click listener for the views bound in onCreate.
 */
class HomeFragment : BaseFragment(), HomeView, HomePageService, View.OnClickListener {
    /**
     * Reset to false on each view creation and set to true only as the last step of onSuccess.
     * onHiddenChanged therefore reloads the banner on reshow only after a home response has been
     * handled without an exception.
     */
    internal var homeAPIResponseSuccessed = false

    /**
     * listenTo is called in onCreate with the host activity cast to BaseActivity, so a host of any
     * other type makes that cast throw.
     */
    private val screenRefreshRules by lazy {
        ScreenRefreshRules(SendRefreshMessageAction(this@HomeFragment))
    }

    /**
     * There is one instance per fragment, built on first use. The same object goes to whichever
     * top fragment setLoginStatus creates, to the challenge adapter, and to onClick, so they all
     * share its state.
     */
    private val interactive: HomeInteractive by lazy {
        HomeInteractive(this@HomeFragment)
    }

    /**
     * The delegate is ApiClientFactory.create with Y.a(5474) and the service interface.
     * getHomePageData and getHomeAnnouncement read it.
     */
    internal val apiService: AppApiService by ApiClientFactory.create(Y.a(5474), AppApiService::class.java)

    override fun onCertificateException() {
    }

    /**
     * The choice rests only on the session token: a non-empty token gives HomeTopLoginedFragment,
     * while null or "" gives HomeTopUnLoginFragment, since TextUtils.isEmpty treats null as empty.
     * replace drops whatever sits in component_login, so repeated calls leave one top fragment.
     * commitAllowingStateLoss lets this run after state is saved, but the change can then be
     * missing after a restore.
     */
    internal fun setLoginStatus() {
        val transaction = childFragmentManager.beginTransaction()
        val topFragment: BaseFragment = if (!TextUtils.isEmpty(SessionManager.instance.token)) {
            HomeTopLoginedFragment().apply {
                this.interactive = this@HomeFragment.interactive
            }
        } else {
            HomeTopUnLoginFragment().apply {
                this.interactive = this@HomeFragment.interactive
            }
        }
        transaction.replace(R.id.component_login, topFragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Declared nullable, but the lazy block always returns a new HomePresenter, so the first read
     * is never null.
     */
    val presenter: HomePresenter? by lazy {
        HomePresenter(MvpComponent(this, this, null))
    }

    //Dynamic动态加载
    private val uiDynamicComponentTool: UiDynamicComponentTool by lazy {
        // Built with the fragment, 0 and 10dp converted to pixels. requireContext throws if this
        // is first read while the fragment is detached, so dynamicBind and dynamicGet must run
        // while attached.
        UiDynamicComponentTool(
            this,
            0,
            Utils.dpToPx(this.requireContext(), 10f)
        )
    }


    /**
     * Opens articles both directly from the news list and from the terms dialog callback in
     * showHealthTAndC.
     */
    private val router by lazy { ArticleItemRouter(this) }

    @Synchronized
    override fun onHiddenChanged(hidden: Boolean) {
        try {
            if (!hidden) {
                // Message.obtain takes a Message from the platform's pool instead of allocating
                // one each time.
                val message = Message.obtain()
                message.what = 10
                this@HomeFragment.sendMessage(message)

                if (homeAPIResponseSuccessed) {
                    loadBanner()
                }
            }
            super.onHiddenChanged(hidden)
        } catch (e: Exception) {
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda receives the inflated root, so every findViewById here works on the new view.
        // The steps run in order, and the first refresh is the last of them.
        setContentView(R.layout.fragment_home) { root ->
            //保险
            ViewClickBinder.bindClick(
                root.findViewById<FrameLayout>(R.id.component_insurance),
                this
            )
            //最新文章
            ViewClickBinder.bindClick(root.findViewById<TextView>(R.id.moreOfNews), this)
            //最新挑战
            ViewClickBinder.bindClick(root.findViewById<TextView>(R.id.moreOfChallenges), this)


            // Must come after the click binding above. It either attaches a new
            // HomeInsuranceFragment to component_insurance or keeps one restored with this
            // fragment.
            setLayoutInsurance()

            // Changes from the entrance data are delivered to DataChangeHandler, which is bound to
            // this fragment and tied to its lifecycle through observeWith.
            EntranceData.create(false)
                .observeWith(this@HomeFragment, true, DataChangeHandler(this@HomeFragment))

            // Cleared so that a recreated view does not reload the banner on reshow before its own
            // home response arrives.
            homeAPIResponseSuccessed = false

            // ViewRunnable runs on the main thread about 2000 ms after creation, through the root
            // view's queue.
            root.postDelayed(ViewRunnable(this@HomeFragment), 2000L)

            observe(RefreshMessageHandler(this@HomeFragment))
            // Placeholder adapters are set before the first refresh below, so real results that
            // replace them are not overwritten by placeholder rows afterwards.
            initPlaceholderData()
            val refreshHomeAction = RefreshHomeAction(this@HomeFragment)
            // Pull-to-refresh and the first load share one RefreshHomeAction. The spinner is
            // cleared only in onApiFail, onArticleSuccess and onChallengeSuccess.
            bindRefresh(
                root.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout),
                PullRefreshAction(this@HomeFragment, refreshHomeAction)
            )
            screenRefreshRules.listenTo(requireActivity() as BaseActivity)
            // Runs before the first refresh. It shows a push dialog only under the conditions
            // checked in getHomePushDialog.
            getHomePushDialog()
            refreshHomeAction.invoke(true)
        }
    }


    /**
     * Registers all eight AdvertisingSpace views under the keys home-r1 to home-r4 and home-s1 to
     * home-s4. r1, r2, s1 and s2 have no plan; s3 and s4 list s1 and s2 as plan ids; r3 lists s3
     * and s4; r4 carries the onChange callback. requireView throws if the view is gone, so this
     * must run while the view exists and before dynamicGet.
     */
    internal fun dynamicBind() {
        // Held from here: once its data comes, each slot gives its place and id to the view it built.
        val (r1, r2, s1, s2) = listOf(R.id.home_ad_r1, R.id.home_ad_r2, R.id.home_ad_s1, R.id.home_ad_s2).map { requireView().findViewById<AdvertisingSpace>(it) }
        // Kotlin destructuring takes component1 to component4 of each mapped list, so the names
        // follow list order, for example s3 is home_ad_s3 and r4 is home_ad_r4.
        val (s3, s4, r3, r4) = listOf(R.id.home_ad_s3, R.id.home_ad_s4, R.id.home_ad_r3, R.id.home_ad_r4).map { requireView().findViewById<AdvertisingSpace>(it) }
        uiDynamicComponentTool.registerSpace(
            requireView().findViewById(R.id.home_ad_r1),
            "home-r1",
            AdvertisingSpace.AdStyle.RECTANGLE
        )
        uiDynamicComponentTool.registerSpace(
            requireView().findViewById(R.id.home_ad_r2),
            "home-r2",
            AdvertisingSpace.AdStyle.RECTANGLE
        )
        uiDynamicComponentTool.registerSpace(
            requireView().findViewById(R.id.home_ad_s1),
            "home-s1",
            AdvertisingSpace.AdStyle.SQUARE
        )
        uiDynamicComponentTool.registerSpace(
            requireView().findViewById(R.id.home_ad_s2),
            "home-s2",
            AdvertisingSpace.AdStyle.SQUARE
        )
        //这里演示了如何通过注册组件和Plan的形式，将原本的注册分遍组件化
        uiDynamicComponentTool.registerSpace(
            requireView().findViewById(R.id.home_ad_s3),
            "home-s3",
            AdvertisingSpace.AdStyle.SQUARE,
            UiDynamicComponentTool.PlanConfig(
                ids = arrayOf(
                    R.id.home_ad_s1,
                    R.id.home_ad_s2
                )
            )
        )
        //这里演示了如何通过注册组件和Plan的形式，将原本的注册分遍组件化
        uiDynamicComponentTool.registerSpace(
            requireView().findViewById(R.id.home_ad_s4),
            "home-s4",
            AdvertisingSpace.AdStyle.SQUARE,
            UiDynamicComponentTool.PlanConfig(
                ids = arrayOf(
                    R.id.home_ad_s1,
                    R.id.home_ad_s2
                )
            )
        )
        //这里演示了如何通过注册组件和Plan的形式，将原本的注册分遍组件化
        uiDynamicComponentTool.registerSpace(
            requireView().findViewById(R.id.home_ad_r3),
            "home-r3",
            AdvertisingSpace.AdStyle.RECTANGLE,
            UiDynamicComponentTool.PlanConfig(
                ids = arrayOf(
                    R.id.home_ad_s3,
                    R.id.home_ad_s4
                )
            )
        )
        // The onChange callback pairs s1 with s2 and s3 with s4, then shows component_finfit if
        // any of the eight slots is online and otherwise sets it to GONE. For example, with only
        // s3 online the area is VISIBLE; with none online GONE removes it from layout, so it takes
        // no space.
        uiDynamicComponentTool.registerSpace(
            requireView().findViewById(R.id.home_ad_r4),
            "home-r4",
            AdvertisingSpace.AdStyle.RECTANGLE,
            UiDynamicComponentTool.PlanConfig(
                onChange = {
                    uiDynamicComponentTool.linkPair(s1, s2)
                    uiDynamicComponentTool.linkPair(s3, s4)
                    // 任一广告位在线时才显示该区域
                    requireView().findViewById<RelativeLayout>(R.id.component_finfit).visibility =
                        if (
                            r1.isOnline ||
                            r2.isOnline ||
                            r3.isOnline ||
                            r4.isOnline ||
                            s1.isOnline ||
                            s2.isOnline ||
                            s3.isOnline ||
                            s4.isOnline
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
            )
        )
    }

    /**
     * Hands over the same eight views that dynamicBind registered, in the order r1, r2, s1, s2,
     * s3, s4, r3, r4. Without that earlier registration the tool has no keys or plans for them.
     */
    internal fun dynamicGet() {
        uiDynamicComponentTool.bindAndLoad(
            requireView().findViewById<AdvertisingSpace>(R.id.home_ad_r1),
            requireView().findViewById<AdvertisingSpace>(R.id.home_ad_r2),
            requireView().findViewById<AdvertisingSpace>(R.id.home_ad_s1),
            requireView().findViewById<AdvertisingSpace>(R.id.home_ad_s2),
            requireView().findViewById<AdvertisingSpace>(R.id.home_ad_s3),
            requireView().findViewById<AdvertisingSpace>(R.id.home_ad_s4),
            requireView().findViewById<AdvertisingSpace>(R.id.home_ad_r3),
            requireView().findViewById<AdvertisingSpace>(R.id.home_ad_r4)
        )
    }


    /**
     * The environment name is stored before loadBanner and RDPLoader.notifyObservers run, so both
     * see the new eid. The flag is set last. If any earlier step throws, the catch leaves it
     * false, and onHiddenChanged then skips the banner reload.
     */
    override fun onSuccess(data: HomePageData) {
        try {
            LogDebugAction("user-eid", "eid=${data.eid}")()
            SessionManager.instance.environmentName = data.eid
            loadBanner()
            RDPLoader.notifyObservers()
            homeAPIResponseSuccessed = true
        } catch (e1: Exception) {
        }
    }

    /**
     * Builds a loader for component_banner_rdp with the MOBILE_WELLNESS_LANDING slot; build() is
     * called only for its effect. It shares the fragment's monitor with onHiddenChanged, and
     * requireContext or requireView throws when detached.
     */
    @Synchronized
    private fun loadBanner() {
        RDPLoader.Builder(requireContext())
            .setTargetView(requireView().findViewById<RDPBannerDynamic>(R.id.component_banner_rdp))
            .setSlotId(RDPBanner.SlotID.MOBILE_WELLNESS_LANDING)
            .build()
    }


    /**
     * The news list gets 3 rows of 77dp using the loading item layout; the challenge list gets 2
     * rows of 144dp with no layout. Item decorations belong to the RecyclerView, not the adapter,
     * so they stay after setLayoutArticle and setLayoutChallenge replace the adapters.
     */
    private fun initPlaceholderData() {
        //新闻
        requireView().findViewById<RecyclerView>(R.id.recycler_listOfNews).run {
            this.layoutManager = LinearLayoutManager(this.context)
            this.adapter =
                PlaceholderAdapter(
                    Utils.dpToPx(this.context, 77f),
                    3,
                    R.layout.item_article_list_pre_loading
                )
            this.addItemDecoration(
                SpaceItemDecoration(
                    SpaceItemDecoration.Builder(this@HomeFragment.requireContext()).apply {
                        // News rows are separated by a 1dp gray_bg divider with 15dp padding
                        // passed as both ItemPadding values.
                        this.setSpace(
                            Utils.dpToPx(
                                this@HomeFragment.requireContext(), 1f
                            )
                        )
                        this.setColor(ContextCompat.getColor(this@run.context, R.color.gray_bg))
                        val paddingPx = Utils.dpToPx(this@run.context, 15f)
                        this.padding = ItemPadding(paddingPx, paddingPx)
                    }
                )
            )
        }

        //挑战
        requireView().findViewById<RecyclerView>(R.id.recycler_listOfChallenges).run {
            this.layoutManager = LinearLayoutManager(this.context)
            this.adapter = PlaceholderAdapter(Utils.dpToPx(this.context, 144f), 2, null)
            this.addItemDecoration(
                SpaceItemDecoration(
                    SpaceItemDecoration.Builder(this@HomeFragment.requireContext()).apply {
                        this.setSpace(
                            Utils.dpToPx(
                                this@HomeFragment.requireContext(), 10f
                            )
                        )
                        // A color of 0 is fully transparent ARGB, so the 10dp gap between
                        // challenge rows shows only spacing.
                        this.setColor(0)
                    }
                )
            )
        }
    }

    /**
     * Only stops the spinner. Placeholder rows or earlier results stay on screen.
     */
    override fun onApiFail() {
        requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).isRefreshing = false
    }


    override fun onChallengeSuccess(list: List<ChallengeInfo>) {
        requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).isRefreshing = false
        // Each ChallengeInfo keeps only its id, isAnswer and isOver. An empty list hides the
        // challenge list in setLayoutChallenge.
        val resultChallenge = list.map {
            QuestionState(it.challengeId, it.isAnswer, it.isOver)
        }
        setLayoutChallenge(resultChallenge)
    }

    override fun onArticleSuccess(list: List<ArticleListItem>) {

        requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout).isRefreshing = false

        // addAll copies the element references into a new list, so later changes to the caller's
        // list do not reach the adapter.
        val resultArticle = ArrayList<ArticleListItem>()
        resultArticle.addAll(list)
        setLayoutArticle(resultArticle)
    }


    //region 点击

    override fun onClick(view: View) {
        // Every view bound with this fragment in onCreate ends up here, and the handling is left
        // to interactive.
        interactive.onClick(view)
    }

    /**
     * Returns at once when the token is null or empty. Otherwise the coroutine's callback shows
     * the level in a toast when debuggable is on. Level 1 calls showMemberUpgradeStrategy; any
     * other value hides component_insurance. For example, level 2 sets the insurance frame to
     * GONE.
     */
    internal fun callUserLevel() {
        if (TextUtils.isEmpty(SessionManager.instance.token)) {
            return
        }

        CallUserLevelCoroutine(this, { level ->
            if (SessionManager.instance.debuggable) {
                Toaster.DialogBuilder.makeToast(this.requireContext(), "userLevel:${level}")
                    .show()
            }
            if (level == 1) {
                showMemberUpgradeStrategy()
            } else {
                hideMemberUpgradeStrategy()
            }
        }, null).start()
    }

    internal fun showMemberUpgradeStrategy() {
    }

    private fun hideMemberUpgradeStrategy() {
        requireView().findViewById<FrameLayout>(R.id.component_insurance).visibility = View.GONE
    }

    /**
     * Builds a non-cancelable dialog from item_debug_menu whose five buttons call
     * DialogOptionClickListener with indexes 0 to 4. The handler's callback receives isSubmit and
     * the chosen DebugAction. backDoorPrefs is a lazy local, so the "event-back-door" preferences
     * are opened only when an action uses them.
     */
    fun debugAlert() {
        val backDoorPrefs by lazy { EditablePreferences(requireContext(), "event-back-door") }
        val debugActionHandler = DebugActionHandler(requireContext()) { isSubmit, action ->
            if (isSubmit) {
                when (action) {
                    // Sets the debuggable flag that callUserLevel checks before showing its toast,
                    // and also writes it to the preferences with commit.
                    DebugActionHandler.DebugAction.GET_ERROR_DODE -> {
                        SessionManager.instance.debuggable = true
                        backDoorPrefs.edit2(SetDebuggableAction)
                        backDoorPrefs.commit()
                        Toaster.DialogBuilder.makeToast(requireContext(), "已开启调试模式", 1)
                            .show()
                    }

                    DebugActionHandler.DebugAction.STEP -> {
                        // Opens ErrorActivity with the title "Error-Codes" and an empty message.
                        startActivity(Intent(this@HomeFragment.getContext(), ErrorActivity::class.java).apply {
                            this.putExtra("title", "Error-Codes")
                            this.putExtra("message", "")
                        })
                    }

                    DebugActionHandler.DebugAction.DEBUG_MODEL -> {
                        startActivity(Intent(this@HomeFragment.getContext(), WeldeTorActivity::class.java))
                    }

                    DebugActionHandler.DebugAction.UI_DEV -> {
                        // Reads the current flag, writes SetUiDevAction with it and commits, then
                        // posts the negated value. For example, a stored false gives the text
                        // "UI_DEV:true".
                        val uiDev = backDoorPrefs.read(ReadUiDevAction)
                        backDoorPrefs.edit2(SetUiDevAction(uiDev))
                        backDoorPrefs.commit()

                        requireActivity().runOnUiThread(ActionRunnable(requireActivity(), "UI_DEV:${!uiDev}"))
                    }

                    DebugActionHandler.DebugAction.BLOCK_SCREEN -> {
                        // Follows the same read, write, commit and post pattern as UI_DEV, but
                        // reads through a second EditablePreferences on the same "event-back-door"
                        // name.
                        val blockScreenDisable =
                            EditablePreferences(requireContext(), "event-back-door").read(BlockScreenDisableReader)
                        backDoorPrefs.edit2(SetBlockScreenDisableAction(blockScreenDisable))
                        backDoorPrefs.commit()
                        requireActivity().runOnUiThread(
                            ActionRunnable(requireActivity(), "BLOCK_SCREEN_DISABLE:${!blockScreenDisable}")
                        )
                    }

                    else -> {}
                }
            } else {
                Toaster.DialogBuilder.makeToast(requireContext(), "", 1).show()
            }
        }
        // 调试菜单：每个按钮对应一个调试动作
        val menuView = LayoutInflater.from(debugActionHandler.context).inflate(R.layout.item_debug_menu, null)
        val btnLogPage = menuView.findViewById<Button>(R.id.btn_LOG_PAGE)
        val btnDebugModel = menuView.findViewById<Button>(R.id.btn_DEBUG_MODEL)
        val btnUiDev = menuView.findViewById<Button>(R.id.btn_UIDev)
        val btnTestPage = menuView.findViewById<Button>(R.id.btn_TEST_PAGE)
        val btnBlockScreen = menuView.findViewById<Button>(R.id.btn_BLOCK_SCREEN)
        // setCancelable(false) stops back presses and outside touches from closing the dialog.
        // Both buttons still close it, because AlertDialog buttons dismiss after their listener
        // runs.
        val builder = AlertDialog.Builder(debugActionHandler.context, R.style.CUSTOM_DIALOG_ALERT)
        builder.setTitle("")
        builder.setIcon(R.mipmap.head)
        builder.setView(menuView)
        builder.setPositiveButton(
            debugActionHandler.context.getString(R.string.confirm),
            NoOpDialogClickListener.INSTANCE
        )
            .setCancelable(false)
            .setNegativeButton(
                debugActionHandler.context.getString(R.string.back),
                DismissClickListener.DISMISS_NULLABLE
            )
        val dialog = builder.create()
        dialog.show()
        // The buttons are bound after show(), which works because menuView was already inflated.
        // Each listener gets the shown dialog and its own index.
        ViewClickBinder.bindClick(btnLogPage, DialogOptionClickListener(debugActionHandler, dialog, 0))
        ViewClickBinder.bindClick(btnDebugModel, DialogOptionClickListener(debugActionHandler, dialog, 1))
        ViewClickBinder.bindClick(btnUiDev, DialogOptionClickListener(debugActionHandler, dialog, 2))
        ViewClickBinder.bindClick(btnTestPage, DialogOptionClickListener(debugActionHandler, dialog, 3))
        ViewClickBinder.bindClick(btnBlockScreen, DialogOptionClickListener(debugActionHandler, dialog, 4))
    }


    /**
     * The dialog lives in the child fragment manager and is given a lambda that opens the item
     * through router.
     */
    private fun showHealthTAndC(item: ArticleListItem) {
        TermsDialogFactory.showHealthTermsDialog(this@HomeFragment.requireContext()) {
            router.onItemClick(item)
        }.show(this@HomeFragment.childFragmentManager)
    }

    //endregion

    private fun setLayoutInsurance() {
        // Runs on each view creation; a fragment already in component_insurance (restored with
        // this one) is kept and gets the new view's container, so none is added over it.
        if (childFragmentManager.findFragmentById(R.id.component_insurance) != null) return
        val transaction = childFragmentManager.beginTransaction()
        // add, not replace. commit() throws if the state was already saved.
        transaction.add(R.id.component_insurance, HomeInsuranceFragment())
        transaction.commit()
    }

    /**
     * An empty list hides the news list, and otherwise the adapter is replaced. A click opens the
     * article directly only when the token is non-empty and consentGiven is true. A logged-in user
     * without consent, or no token at all, gets the terms dialog first.
     */
    private fun setLayoutArticle(listArticle: List<ArticleListItem>) {
        //最新新闻
        requireView().findViewById<RecyclerView>(R.id.recycler_listOfNews).run {
            this.visibility = if (listArticle.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            this.adapter = ArticleListAdapter(
                listArticle,
                object : ArticleItemClickListener {
                    override fun onItemClick(item: ArticleListItem) {
                        if (!TextUtils.isEmpty(SessionManager.instance.token)) {
                            if (!SessionManager.instance.consentGiven) {
                                showHealthTAndC(item)
                            } else {
                                router.onItemClick(item)
                            }
                        } else {
                            showHealthTAndC(item)
                        }
                    }
                }
            )

        }
    }

    /**
     * The list is hidden when empty. The new HomeBannerAdapter shares interactive with this
     * fragment, and the items are sorted by comparing their hashCode values before being added.
     */
    private fun setLayoutChallenge(listChallenge: List<QuestionState>) {
        //最新挑战
        requireView().findViewById<RecyclerView>(R.id.recycler_listOfChallenges).run {
            this.visibility = if (listChallenge.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            this.adapter = HomeBannerAdapter(interactive).apply {
                this.addItems(listChallenge.sortedWith(Comparator { o1, o2 ->
                    return@Comparator o1.hashCode().compareTo(o2.hashCode())
                }))
            }
        }
    }


    /**
     * The lambda has the builder as its receiver, so mapResult(this) maps the
     * getHomePageActivities result through that builder before the given callback is bound.
     */
    override fun getHomePageData(callback: ApiCallbackBuilder.ApiResultCallback<HomePageResp>) {
        ApiCallbackBuilder {
            apiService.getHomePageActivities().mapResult(this)
        }.bindCallback(callback)
    }

    /**
     * AnnouncementHandler receives both lambdas. The show lambda converts the HTML content in
     * lifecycleScope, so the conversion is cancelled when the fragment is destroyed, and
     * UpdateAnnouncementAction then gets the title. The hide lambda sets txt_Announcement to GONE.
     */
    internal fun getHomeAnnouncement() {
        val showAnnouncement: (String, String) -> Unit = { title, content ->
            Utils.html2TextAsync(content, lifecycleScope, UpdateAnnouncementAction(this@HomeFragment, title))
        }
        val hideAnnouncement: () -> Unit = {
            requireView().findViewById<TextView>(R.id.txt_Announcement).visibility = View.GONE
        }
        ApiCallbackBuilder {
            apiService.getHomePlacards()
                .map(AnnouncementHandler(hideAnnouncement, showAnnouncement))
                .mapResult(this)
        }.setOnSuccess(RunAction)
    }

    /**
     * Only posts a Message with what = 11; the work happens in whatever handles that code.
     */
    internal fun getHomeTails() {
        val message = Message.obtain()
        message.what = 11
        sendMessage(message)
    }

    //region 通知推送弹框
    private fun getHomePushDialog() {
        // A dialog is shown only when the host is a MainActivity with openedFromPush true and its
        // intent lacks NOTIFICATION_OPEN_ACTION. Any other host makes the safe cast null, so
        // nothing is shown. For example, openedFromPush true with the extra present shows nothing.
        // A non-empty token then picks the logged-in dialog.
        val openedFromNotification = activity?.intent?.hasExtra("NOTIFICATION_OPEN_ACTION") == true
        if ((activity as? MainActivity)?.openedFromPush == true
            && !openedFromNotification
        ) {
            if (!TextUtils.isEmpty(SessionManager.instance.token)) {
                getLoginPushDialog()
            } else {
                getNotLoginDialog()
            }
        }
    }

    private fun getLoginPushDialog() {
        // Launched in lifecycleScope on Main, so the request is cancelled with the fragment's
        // lifecycle and ShowHomeDialog runs on the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            ApiCallbackBuilder(sourceProvider = FetchHomeInfo(this@HomeFragment))
                .setOnSuccess(ShowHomeDialog(this@HomeFragment))
        }
    }

    private fun getNotLoginDialog() {
        // Follows the same pattern for users without a token: FetchDialogInfo supplies the data
        // and ShowLogoutDialog handles success.
        lifecycleScope.launch(Dispatchers.Main) {
            ApiCallbackBuilder(sourceProvider = FetchDialogInfo(this@HomeFragment))
                .setOnSuccess(ShowLogoutDialog(this@HomeFragment))
        }
    }
//endregion
}
