/*
 * Binds the rows of a lucky-draw task list, where each LuckyDrawState's type picks the row's
 * button text and click behaviour. Most handlers open another screen through the Navigator proxy
 * and pass resultCallback so the screen's result reaches the owner of the adapter. Every handler
 * is first passed through wrapClickListener, which swaps it for a login launch when there is no
 * session token. getNavigator then skips navigation while the dashboard's network check returns
 * true. The static taskStage picks the description text, and memberLevel affects type 2 rows.
 */
package app.items

import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.article.ArticleTabActivity
import com.zalvolia.health.app.card.benefits.PointsBenefitsActivity
import com.zalvolia.health.app.dynamic.detail.DynamicDetailActivity
import com.zalvolia.health.app.home.fin.qrscan.intro.FinQrScanIntroActivity
import com.zalvolia.health.app.home.insurance.cuhkmc.belrevex.BelreVexActivity
import com.zalvolia.health.app.home.mine.settings.advertise.AdvertiseSettingsActivity
import com.zalvolia.health.app.luckydraw.LuckyDashboardActivity
import com.zalvolia.health.app.mgm.MyInvitationCodeActivity
import com.zalvolia.health.app.tier.upgrade.TierUpgradeActivity
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.push.MessageCenter
import com.hangseng.gbawellness.R

import click.ViewClickBinder
import app.download.AppDownloadPrompter
import app.dispatch.FontLoader
import app.ui2.LocaleManager
import app.ui2.NoOpSpanClick
import app.ui2.PromptDialogCallback
import app.ui2.PromptDismissCallback
import app.ui2.ClickableLinkSpan
import app.ui2.TermsDialogFactory
import app.ui2.TextSpanHelper
import app.listeners.SessionManager
import app.basic.rx.OpenActivityWithBundleCallback
import image.FragmentHelper
import app.bridge.Y
import app.message.GBAMessage
import app.ui.adapter.BaseListAdapter
import annotations.ClassBinding
import annotations.ClassRoute
import annotations.ModeKey
import annotations.ResultCallback
import annotations.SourceKey
import app.common.api.IntentProxyFactory
import app.dialog.listeners.PromptDialogBuilder
import luckydraw.LuckyDrawState
import spans.TypefaceSpan

open class LuckyTaskAdapter(val resultCallback: (Int, Intent?) -> Unit) : BaseListAdapter<LuckyDrawState>(null) {
    /**
     * Lazy, so the proxy is built on first use; that first use casts context to BaseActivity, so
     * the adapter must be attached to one.
     */
    private val navigatorProxy by lazy { IntentProxyFactory.createForActivity(context as BaseActivity, Navigator::class.java) }
    internal fun getNavigator(): Navigator? {

        // Casts context to LuckyDashboardActivity, so this adapter only works inside that screen.
        // When handleNetworkState() returns true it returns null and every `getNavigator()?.` call
        // becomes a no-op.
        return if ((context as LuckyDashboardActivity).handleNetworkState()) null else navigatorProxy
    }

    /**
     * The last row passed to bindItem; showTermsDialog uses it to find a fragment manager, so it
     * points at the most recently bound row, not necessarily the clicked one.
     */
    private var currentView: View? = null
    /**
     * The view type is the task type itself, so rows of different types are not recycled into each
     * other.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun createItemView(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.item_lucky_count, parent, false)
    }

    /**
     * Starts at -1, which matches none of the levels tested for type 2 rows, so the bronze text
     * stays hidden until the owner sets a level.
     */
    var memberLevel = -1
    override fun bindItem(convertView: View, position: Int) {
        currentView = convertView
        // Called with the item's type rather than the position. A type above 50 is handed to
        // bindEmpty and binds nothing else.
        val isOverLimit = isOverLimit(items[position].type)


        if (isOverLimit) {
            bindEmpty(convertView, position)
            return
        }
        val item = items[position]
        val secondVouchers: String
        val itemClicked: (View?) -> Unit
        // Default description; only taskStage 2 or a type 6 row replaces it.
        var desc = context.getString(R.string.lucky_ferris_task_more_chance)
        // taskStage is shared through the companion object; stage 2 selects the solravex text and
        // any other value keeps the ferris text. Type 6 replaces desc with its subtitle.
        when (taskStage) {
            1 -> desc = context.getString(R.string.lucky_ferris_task_more_chance)
            2 -> desc = context.getString(R.string.lucky_solravex_task_more_chance)
            3 -> desc = context.getString(R.string.lucky_ferris_task_more_chance)
        }
        // Each branch sets the button label and click handler; any type without a branch, such as
        // 8, gets no action and an empty label.
        when (item.type) {
            1 -> {
                context.getString(R.string.tast_title_member_upgrade)
                secondVouchers = context.getString(R.string.lucky_contoller_button_to_finish)
                itemClicked = wrapClickListener { _ -> getNavigator()?.openTierUpgrade(resultCallback) }
            }

            2 -> {
                // Only member levels 1, 2, 4 or 998 with a count other than -1 get the bronze
                // label. This branch also forces isFinished to false, so the button stays enabled
                // even if the server marked the task finished. Every other level gets an empty
                // label.
                secondVouchers = if ((memberLevel == 1 || memberLevel == 2 || memberLevel == 4 || memberLevel == 998) && item.count != -1) {
                    item.isFinished = false
                    context.getString(R.string.lucky_ferris_task_more_chance_bronze)
                } else {
                    ""
                }

                // id depends on the build environment
                val environment = "PRO"
                // environment is fixed to "PRO", so the else branch runs and the id is 16; the
                // other values only apply if that string changes.
                val secondVoucherId = when {
                    environment == "SIT" -> {
                        42
                    }

                    environment == "UAT" -> {
                        51
                    }

                    else -> {
                        16
                    }
                }
                itemClicked = wrapClickListener { view ->
                    if (getNavigator() != null) {
                        // Prefers the child manager of the fragment containing the clicked view
                        // and falls back to the activity's manager only when the view is null.
                        val fragmentManager: FragmentManager? = view?.let {
                            (FragmentHelper.findParentFragment(it) as BaseFragment).childFragmentManager
                        } ?: (context as? BaseActivity)?.supportFragmentManager
                        if (fragmentManager != null) {
                            val upgradeTitle = context.getString(R.string.lucky_ferris_task_upgrade_title)
                            val content = item.description ?: ""
                            val confirmStr = context.getString(R.string.upgrade_now)
                            val cancelStr = context.getString(R.string.cancel)
                            // Confirm gets the adapter and the voucher id chosen above; cancel is
                            // a shared object with no state.
                            val confirmAction = UpgradeConfirmHandler(this, secondVoucherId)
                            val cancelAction = UpgradeCancelHandler
                            val dialog = PromptDialogBuilder()
                            val titleColor = context.getColor(R.color.color_9b7c56)
                            val titleBuilder = SpannableStringBuilder("")
                            // English locales use the flama_medium font. If the loader returns
                            // null, or in any other locale, the title falls back to
                            // Typeface.DEFAULT_BOLD.
                            val typeface = (if (LocaleManager.isEnglish()) {
                                FontLoader.getFont(context, R.font.flama_medium)
                            } else {
                                Typeface.DEFAULT_BOLD
                            }) ?: Typeface.DEFAULT_BOLD
                            titleBuilder.setSpan(TypefaceSpan(typeface), 0, titleBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            titleBuilder.append(upgradeTitle)
                            dialog.setTitle(titleBuilder, false, null, titleColor)
                            dialog.setContent(content)
                            val cancelColor = context.getColor(R.color.text_color_3)
                            val cancelText: CharSequence = cancelStr
                            // cancelStr is a plain String, so it is always wrapped; indexOf then
                            // finds it at 0 and the span covers the whole text, e.g. a 6-character
                            // label gives start 0 and end 6.
                            val cancelSpannable = if (cancelText is SpannableString) cancelText else SpannableString(cancelText)
                            val start = cancelSpannable.toString().indexOf(cancelStr)
                            val end = cancelStr.length + start
                            cancelSpannable.setSpan(ClickableLinkSpan(NoOpSpanClick, cancelColor, true), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                            dialog.setCancelButton(cancelSpannable, PromptDismissCallback(cancelAction))
                            dialog.setConfirmButton(confirmStr, PromptDialogCallback(confirmAction))
                            dialog.setCancelable2(false)
                            dialog.show(fragmentManager)
                        }
                    }
                }
            }

            3 -> {
                context.getString(R.string.tast_title_browse_articles)
                secondVouchers = context.getString(R.string.lucky_contoller_button_to_finish)
                itemClicked = wrapClickListener { _ ->
                    if (!TextUtils.isEmpty(SessionManager.instance.token)) {
                        if (!SessionManager.instance.consentGiven) {
                            showTermsDialog()
                        } else {
                            getNavigator()?.openArticleTab(resultCallback)
                        }
                    } else {
                        showTermsDialog()
                    }
                }
            }

            4 -> {
                context.getString(R.string.tast_title_can_code)
                secondVouchers = context.getString(R.string.lucky_contoller_button_to_finish)
                itemClicked = wrapClickListener { _ ->
                    getNavigator()?.openQrScanIntro(resultCallback)
                }
            }

            5 -> {
                context.getString(R.string.tast_title_ins_eappointment)
                secondVouchers = context.getString(R.string.lucky_contoller_button_to_finish)
                itemClicked = wrapClickListener { _ ->

                    getNavigator()?.openBelreVex(resultCallback)
                }
            }

            6 -> {
                context.getString(R.string.lucky_ferris_task_title_redemption_code)
                // Type 6 is the only type whose description comes from the item; a missing
                // subtitle shows an empty line.
                desc = item.subtitle ?: ""
                secondVouchers = context.getString(R.string.lucky_contoller_button_to_finish)
                // Uses the item's redirect info instead of a fixed screen; see
                // RedirectClickHandler.
                itemClicked = wrapClickListener(RedirectClickHandler(item, this))
            }

            7 -> {
                context.getString(R.string.tast_title_card_bind)
                secondVouchers = context.getString(R.string.lucky_contoller_button_to_finish)
                itemClicked = wrapClickListener { _ ->
                    getNavigator()?.openPointsBenefits(Y.a(4984), resultCallback)
                }
            }

            9 -> {
                context.getString(R.string.lucky_ferris_task_dmconsent_title)
                secondVouchers = context.getString(R.string.lucky_contoller_button_to_finish)
                itemClicked = wrapClickListener { _ ->
                    getNavigator()?.openAdvertiseSettings()
                }
            }

            10 -> {
                context.getString(R.string.lucky_ferris_invite_friend)
                secondVouchers = context.getString(R.string.lucky_contoller_button_to_finish)
                itemClicked = wrapClickListener { _ ->
                    getNavigator()?.openInvitationCode()
                }
            }

            else -> {
                // Rows of unknown type keep an enabled button with an empty label that does
                // nothing when tapped.
                itemClicked = EmptyClickHandler
                secondVouchers = ""
            }
        }
        var title = item.buttonText
        title = if (title != null) title else ""
        // Progress is appended only for types 2, 3, 5 and 10 when count is not -1, e.g. buttonText
        // "Go", total 1, count 3 gives "Go(1/3)".
        if (item.count != -1) {
            when (item.type) {
                2, 3, 5, 10 -> {
                    title = "${item.buttonText}(${item.total}/${item.count})"
                }
            }
        }

        convertView.findViewById<TextView>(com.zalvolia.health.R.id.txt_Title).text = title
        convertView.findViewById<TextView>(com.zalvolia.health.R.id.txt_Desc).text = desc
        // A positive id is shown as a bonus badge, e.g. id 5 shows "+5"; otherwise the badge is
        // hidden and its text cleared.
        convertView.findViewById<TextView>(com.zalvolia.health.R.id.txt_Count).visibility = if (item.id > 0) View.VISIBLE else View.GONE
        convertView.findViewById<TextView>(com.zalvolia.health.R.id.txt_Count).text = if (item.id > 0) "+" + item.id else null
        // The item's title field holds the icon image address; when it is empty no load happens
        // and the ImageView is left as it was.
        if (!TextUtils.isEmpty(item.title)) {
            FragmentHelper.imageLoader(context).load(item.title).into(convertView.findViewById<ImageView>(com.zalvolia.health.R.id.img_Icon))
        }

        // Unfinished rows get the branch's label and handler. Finished rows show the finished text
        // with the button disabled and no new click binding.
        if (!item.isFinished) {
            convertView.findViewById<TextView>(com.zalvolia.health.R.id.btn_Controler).text = secondVouchers
            convertView.findViewById<TextView>(com.zalvolia.health.R.id.btn_Controler).isEnabled = true
            ViewClickBinder.bindClick(convertView.findViewById<TextView>(com.zalvolia.health.R.id.btn_Controler), View.OnClickListener { itemClicked(it) })
        } else {
            convertView.findViewById<TextView>(com.zalvolia.health.R.id.btn_Controler).text = context.getString(R.string.lucky_contoller_button_is_finished)
            convertView.findViewById<TextView>(com.zalvolia.health.R.id.btn_Controler).isEnabled = false
        }
    }

    /**
     * Chosen once per bind: with an empty token the row's own handler is discarded and the click
     * opens the login option screen instead.
     */
    fun wrapClickListener(itemClicked: (View?) -> Unit): (View?) -> Unit = if (TextUtils.isEmpty(SessionManager.instance.token)) {
        { _: View? ->
            getNavigator()?.openLoginOption(resultCallback)
        }
    } else {
        itemClicked
    }

    /**
     * Shared no-op handler for rows of unknown type.
     */
    object EmptyClickHandler : (View?) -> Unit {
        override fun invoke(view: View?) {
        }
    }

    /**
     * Hook for subclasses to draw rows whose type is over the limit; the base version leaves the
     * view untouched.
     */
    open fun bindEmpty(view: View, position: Int) {
    }

    /**
     * Strictly greater than: 50 returns false and 51 returns true.
     */
    fun isOverLimit(position: Int): Boolean {
        return position > 50
    }

    /**
     * Uses the last bound row to find its parent fragment and falls back to the activity's
     * supportFragmentManager. If neither is found, nothing is shown.
     */
    private fun showTermsDialog() {
        val fragmentManager = currentView?.let { view ->
            (FragmentHelper.findParentFragment(view) as BaseFragment).childFragmentManager
        }
                ?: (context as? BaseActivity)?.supportFragmentManager
        fragmentManager?.let {
            // OK runs ClearUserDataHandler with this adapter, cancel runs PromptCloseHandler, and
            // the title and content strings get their spans from providers bound to this adapter.
            TermsDialogFactory.buildPromptDialog(context,
                    R.drawable.t_c_top_health,
                    TextSpanHelper.applySpans(context.getString(R.string.health_t_c_title), spanFactory = BoldSpanArrayProvider(this)),
                    TextSpanHelper.applySpans(context.getString(R.string.health_t_c_content), spanFactory = BoldSpanFactory(this)),
                    context.getString(R.string.ok), context.getString(R.string.cancel),
                    ClearUserDataHandler(this),
                    PromptCloseHandler,
                    withDisclaimer = false).show(it)
        }
    }

    companion object {
        @JvmField
        var taskStage = 0
    }

    interface Navigator {
        @ClassRoute(clazz = LoginOptionViaActivity::class)
        fun openLoginOption(@ResultCallback resultCallback: ((Int, Intent?) -> Unit)?)

        @ClassRoute(clazz = TierUpgradeActivity::class)
        fun openTierUpgrade(@ResultCallback resultCallback: ((Int, Intent?) -> Unit)?)

        @ClassRoute(clazz = ArticleTabActivity::class)
        fun openArticleTab(@ResultCallback resultCallback: ((Int, Intent?) -> Unit)?)

        @ClassRoute(clazz = FinQrScanIntroActivity::class)
        fun openQrScanIntro(@ResultCallback resultCallback: ((Int, Intent?) -> Unit)?)

        @ClassRoute(clazz = PointsBenefitsActivity::class)
        fun openPointsBenefits(@SourceKey(key = "data") data: String, @ResultCallback resultCallback: ((Int, Intent?) -> Unit)?)

        @ClassRoute(clazz = BelreVexActivity::class)
        fun openBelreVex(@ResultCallback resultCallback: ((Int, Intent?) -> Unit)?)

        @ClassBinding(clazz = DynamicDetailActivity::class)
        fun openDynamicDetail(@ModeKey(key = "id") id: Int)

        @ClassBinding(clazz = MyInvitationCodeActivity::class)
        fun openInvitationCode()

        @ClassBinding(clazz = AdvertiseSettingsActivity::class)
        fun openAdvertiseSettings()
    }

    /**
     * Handles type 6 clicks from the item's redirectInfo and does nothing when it is null.
     */
    private class RedirectClickHandler(private val item: LuckyDrawState, private val adapter: LuckyTaskAdapter) : (View?) -> Unit {
        override fun invoke(view: View?) {
            val redirectInfo = item.redirectInfo ?: return

            if (redirectInfo.redirectType == 1) {
                // Page 25 opens the dynamic detail screen with displayedId parsed as an Int. A
                // parse failure is swallowed and the click then does nothing. This calls
                // navigatorProxy directly, so the network check in getNavigator is skipped.
                if (redirectInfo.redirectPage == 25) {
                    try {
                        val id = redirectInfo.displayedId.toInt()
                        adapter.navigatorProxy.openDynamicDetail(id)
                        return
                    } catch (exception: Exception) {

                    }
                } else {
                    // Other in-app pages are mapped to a message type; an unknown page yields null
                    // and the click is ignored.
                    val messageType = GBAMessage.typeOf(redirectInfo.redirectPage)
                    if (messageType != null) {
                        // Only the TANGIBLE_LUCKY_DRAW_RESULT type carries displayedId in a
                        // bundle; every other type opens with a null bundle.
                        val parcelable = if (messageType.name == "TANGIBLE_LUCKY_DRAW_RESULT") {
                            bundleOf(Y.a(5006) to redirectInfo.displayedId)
                        } else {
                            null
                        }
                        val activity = adapter.context as BaseActivity
                        MessageCenter(activity, OpenActivityWithBundleCallback(activity, parcelable)).dispatcher.dispatch(messageType, false)
                    }
                }
            } else {
                // Any redirectType other than 1 is treated as a link, passing linkType and webSit
                // to the download prompter with an OpenRedirectAction bound to this adapter and
                // redirect.
                AppDownloadPrompter(adapter.context as BaseActivity, OpenRedirectAction(adapter, redirectInfo)).showPrompt(redirectInfo.linkType, redirectInfo.webSit, adapter.context as BaseActivity)
            }
        }
    }
}
