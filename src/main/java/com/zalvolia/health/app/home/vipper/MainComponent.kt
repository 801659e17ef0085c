/*
 * Hosts the app's five bottom tabs and switches one fragment per tab inside a single container.
 * Tab views are built once the component is attached. Their view ids are their positions, so the
 * same index selects the tab, names the tracking event and picks the fragment class. A tab click
 * goes through onTabSelected, which may block the switch or send the user to login before
 * setCurrentPage shows the fragment. SavedState carries the selected tab across recreation, and
 * setupUi reads it to reopen that tab.
 */
package com.zalvolia.health.app.home.vipper

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import click.ViewClickBinder
import com.zalvolia.health.app.home.fin.FinFitFragment
import com.zalvolia.health.app.home.home.HomeFragment
import com.zalvolia.health.app.home.insurance.InsuranceFragment
import com.zalvolia.health.app.home.mall.MallFragment
import com.zalvolia.health.app.home.mine.MineFragment
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.basic.views.BottomTabs
import com.zalvolia.health.tealium.TrackManager
import com.hangseng.gbawellness.R
import app.common.api.FragmentHost
import app.common.api.IntentProxyFactory
import app.ui.dialog.DialogManager
import androidx.lifecycle.LifecycleOwner
import app.mvp.MvpComponent
import app.home.tabs.LoginOptionRoutes
import app.listeners.SessionManager

typealias MainPresenter = MvpComponent<MainComponent, MainComponent, LoginOptionRoutes>

@SuppressLint("ViewConstructor")
class MainComponent(
    context: Context,
    private val fragmentManager: FragmentManager
) : BaseComponent(context, null) {

    companion object {
        const val DEFAULT_TAB = 0
    }

    init {
        // Properties declared below this init block are not yet initialized while it runs, so tab
        // setup is handed to runWhenAttached instead of touching bottomTabs or tabs here.
        inflateLayout(R.layout.activity_main, true)

        // initialize ui controls
        runWhenAttached { bottomTabs.setupUi() }

        System.currentTimeMillis()
    }

    private val presenter: MainPresenter = MvpComponent(
        this, this, IntentProxyFactory.createForContext(context, LoginOptionRoutes::class.java)
    )

    private val bottomTabs by lazy { findViewById<BottomTabs>(R.id.lv_bottom_tabs) }

    // Created lazily once, but it runs on every lifecycle-owner change, so each call attaches
    // another observer.
    private val bottomTabReset: () -> Unit by lazy { LifecycleSetupAction(this) }

    // Order must match the tabs array and the tracking names, because the tab index doubles as the
    // index into this array.
    val fragments by lazy {
        arrayOf<Class<out BaseFragment>>(
            HomeFragment::class.java,
            FinFitFragment::class.java,
            MallFragment::class.java,
            InsuranceFragment::class.java,
            MineFragment::class.java
        )
    }

    private val tabs by lazy {
        arrayOf(
            BottomTabs.Tab(R.string.tab_home, R.mipmap.icon_tabbar_home_default, R.mipmap.icon_tabbar_home),
            BottomTabs.Tab(R.string.tab_fin_fit, R.mipmap.icon_tabbar_inquiry_default, R.mipmap.icon_tabbar_inquiry),
            BottomTabs.Tab(R.string.tab_mall, R.mipmap.icon_tabbar_community_default, R.mipmap.icon_tabbar_community),
            BottomTabs.Tab(R.string.tab_insurance, R.mipmap.icon_tabbar_insurance_default, R.mipmap.icon_tabbar_insurance),
            BottomTabs.Tab(R.string.tab_mine, R.mipmap.icon_tabbar_mine_default, R.mipmap.icon_tabbar_mine)
        )
    }

    private val switchHelper by lazy {
        FragmentHost(context, fragmentManager, R.id.fl_container)
    }

    private var savedState: SavedState? = null

    // Entrance observation needs component.lifecycleOwner, so it can only start once an owner has
    // been set.
    override fun onLifecycleOwnerSet(lifecycleOwner: LifecycleOwner) {
        // start observing the entrance data
        bottomTabReset()
    }

    private fun BottomTabs.setupUi() {
        // handle tab clicks
        setOnTabClickedListener { tabId, _ ->
            onTabSelected(tabId)
        }

        // create tab ui
        tabs.forEach {
            val view = View.inflate(context, R.layout.bottom_tab_item_view, null)
            // Width 0 with weight 1 (height -2 is WRAP_CONTENT) splits the row equally between the
            // five tabs.
            view.layoutParams = LinearLayout.LayoutParams(0, -2).apply {
                weight = 1F
            }
            val titleStr = context.getString(it.titleRes)
            view.findViewById<TextView>(R.id.tv_title).text = titleStr

            view.findViewById<ImageView>(R.id.iv_icon).setImageResource(it.iconRes)

            // childCount is read before addView, so the ids come out as 0 to 4, in the same order
            // as tabs; setCurrentTab relies on this to find a tab view by its index.
            view.id = childCount
            view.tag = it

            ViewClickBinder.bind(view, this@setupUi)
            addView(view)

            if (selectedIndex == view.id) {
                this@setupUi.selectTab(view)
            } else {
                this@setupUi.unselectTab(view)
            }
        }

        // restore the saved tab, else go to home page
        val index = savedState?.selectedTab ?: DEFAULT_TAB
        // Performs a click on the chosen tab, so the first page also goes through onTabSelected,
        // including its login check.
        this@MainComponent.setCurrentTab(index)
    }

    // Returns true when the click does not switch pages: the tab is already current, a dialog is
    // open, or login is needed. For example, tab 3 with an empty token opens the login option and
    // returns true. Returns false after setCurrentPage has run.
    fun onTabSelected(tab: Int): Boolean {
        if (tab == bottomTabs.currentTab) {
            return true
        }

        if (DialogManager.isShowing) {
            return true
        }

        TrackManager.getInstance().trackByName(
            when (tab) {
                // Any index outside 0 to 4 is tracked under an empty name.
                0 -> "main-tab-home"
                1 -> "main-tab-finfit"
                2 -> "main-tab-eshop"
                3 -> "main-tab-insurance"
                4 -> "main-tab-my-profile"
                else -> ""
            }
        )
        when (tab) {
            // Tab 0 skips the token check, so the home page opens even without a session.
            DEFAULT_TAB -> { // always allow go to home page and not check authentication
            }

            else -> {
                if (TextUtils.isEmpty(SessionManager.instance.token)) {
                    presenter.routing?.openLoginOption()
                    return true
                }
            }
        }

        setCurrentPage(tab)
        return false
    }

    override fun onSaveInstanceState(): Parcelable {
        val saved = SavedState(super.onSaveInstanceState()).apply {
            selectedTab = bottomTabs.currentTab
        }.also {
            val msg = "onSaveInstanceState tab:${it.selectedTab}"
            val logAction = { Log.d("MainComponent", msg) }
            // logged only when the build isn't PRO
            if ("PRO" != "PRO") {
                logAction.invoke()
            }
        }
        return saved
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The cast throws if state is null or of another type. Storing the state before super lets
        // setupUi reopen the saved tab when it runs after this.
        savedState = state as SavedState
        super.onRestoreInstanceState(state)
    }

    fun setTabSync(bottomId: Int) = runWhenAttached {
        setCurrentTab(bottomId)
    }

    fun setCurrentTab(bottomId: Int) {
        with(bottomTabs) {
            // Nothing happens if the tab is already selected. Otherwise the click on the view
            // whose id equals bottomId drives the normal selection path.
            if (bottomId != selectedIndex) {
                findViewById<View>(bottomId)?.performClick()
            }
        }
    }

    fun setCurrentPage(bottomId: Int) {
        val helper = switchHelper
        // Throws if bottomId is outside 0 to 4.
        val cls = fragments[bottomId]
        val name = cls.name
        val tag = name
        val transaction = helper.fragmentManager.beginTransaction()
        // The class name serves as the tag, so each tab class gets at most one instance: an
        // existing one is reused, and a new one is instantiated through the fragment factory only
        // if none is found.
        val fragment: Fragment = (helper.fragmentManager.findFragmentByTag(tag) as BaseFragment?)
            ?: (helper.fragmentManager.fragmentFactory.instantiate(helper.context.classLoader, name) as BaseFragment)
        if (fragment.isAdded) {
            transaction.show(fragment)
            // Capping the shown fragment at RESUMED, and every hidden one at STARTED below, leaves
            // only the visible page resumed.
            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        } else {
            transaction.add(helper.containerId, fragment, tag)
            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        }
        // hide the other fragments of the container
        for (other in helper.fragmentManager.fragments) {
            // Only fragments in the same container are touched. Fragments hosted elsewhere by this
            // manager stay as they are.
            if (other.id == helper.containerId && other != fragment && other.isAdded) {
                transaction.hide(other)
                transaction.setMaxLifecycle(other, Lifecycle.State.STARTED)
            }
        }
        // Allows the commit even after state has been saved, in which case this switch may not
        // survive recreation.
        transaction.commitAllowingStateLoss()
    }

    class SavedState : View.BaseSavedState {
        var selectedTab = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // Written after the superclass state, so the Parcel constructor has to read it back in
            // that same order.
            out.writeInt(selectedTab)
        }

        constructor(superState: Parcelable?) : super(superState)

        constructor(parcel: Parcel) : super(parcel) {
            selectedTab = parcel.readInt()
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState?> =
                object : Parcelable.Creator<SavedState?> {
                    override fun createFromParcel(parcel: Parcel): SavedState {
                        return SavedState(parcel)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
