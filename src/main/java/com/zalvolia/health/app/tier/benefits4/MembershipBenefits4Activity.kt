/*
 * Shows a membership benefits list whose type comes from the launching intent, with items loaded
 * by a presenter. onCreate sets up the toolbar and a vertical RecyclerView with 10dp transparent
 * spacing and a multi-type adapter. It then asks the presenter to load benefits and observes the
 * shared tier cache. The presenter reports back through BenefitsView: showTitle sets the toolbar
 * title, showList feeds non-null items to the adapter, showError shows a toast, and showToast
 * opens a terms dialog that may launch a link. Message-type actions are forwarded to
 * MessageCenter's dispatcher.
 */
package com.zalvolia.health.app.tier.benefits4

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hangseng.gbawellness.R
import com.zalvolia.health.basic.BaseActivity
import app.adapter.MultiTypeAdapter
import app.common.api.ToolbarHelper
import app.common.api.showErrorToast
import decoration.SpaceItemDecoration
import app.message.GBAMessage
import app.network.ApiException
import app.policy.IntentFactory
import app.ui2.TermsDialogFactory
import app.ui2.Utils
import membership.benefits.BenefitsDiscountDelegate
import membership.benefits.BenefitsHeaderDelegate
import membership.benefits.BenefitsPresenter
import membership.benefits.BenefitsReloadAction
import membership.benefits.BenefitsView
import app.bridge.Y
import tier.TierCacheHolder
import com.zalvolia.health.push.MessageCenter

class MembershipBenefits4Activity : BaseActivity(), BenefitsView {
    private val viewCache = mutableMapOf<Int, View>()

    private fun findViewCached(resId: Int): View? {
        return viewCache.getOrPut(resId) { findViewById(resId) }
    }

    private val toolbarHelper: ToolbarHelper by lazy {
        ToolbarHelper(this, (findViewCached(R.id.toolBar) as Toolbar))
    }
    /**
     * Header and discount delegates render the two kinds of item. Discount clicks go to a
     * DiscountInfoClickAction bound to this activity.
     */
    private val adapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter().apply {
            addDelegate(BenefitsHeaderDelegate())
            addDelegate(BenefitsDiscountDelegate(DiscountInfoClickAction(this@MembershipBenefits4Activity)))
        }
    }

    private val benefitType: Int by lazy {
        // Defaults to 5 when the intent has no such extra. PromoCodeInputActivity sends 7 under
        // the same key.
        intent.getIntExtra(Y.a(3539), 5)
    }
    private val loader: MembershipBenefitsRepository by lazy {
        MembershipBenefitsRepository(this)
    }
    /**
     * Kept as a Lazy and read through value in onCreate, after the list and adapter are ready.
     * This way, results from loadBenefits land in a view that is already set up.
     */
    val presenter: Lazy<BenefitsPresenter> = lazy {
        BenefitsPresenter(benefitType, this, loader)
    }

    override fun showToast(content: String) {
        // Despite its name, this shows the terms dialog. On the dialog's callback, empty content
        // opens nothing. Otherwise the content is parsed as a URI and opened with ACTION_VIEW,
        // where a null intent skips startActivity. The dialog is dismissed in either case.
        TermsDialogFactory.showHaseTermsDialog(this) { dialogFragment ->
            (
                if (TextUtils.isEmpty(content)) {
                    null
                } else {
                    Uri.parse(content).let {
                        IntentFactory.create(it, "parse(url)", Intent.ACTION_VIEW, it, "")
                    }
                }
            )?.let { startActivity(it) }
            dialogFragment.dismissAllowingStateLoss()
        }.show(supportFragmentManager)
    }

    override fun showTitle(content: String?) {
        // A null title is shown as an empty string.
        toolbarHelper.setTitle(content ?: "")
    }

    override fun onItemAction(type: GBAMessage.MessageType) {
        MessageCenter(this, null).dispatcher.dispatch(type, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_membership_benefits4)

        // The title stays blank until the presenter calls showTitle.
        toolbarHelper.setTitle("")

        (findViewCached(R.id.rv_list) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(
                SpaceItemDecoration(
                    SpaceItemDecoration.Builder(context).apply {
                        setSpace(Utils.dpToPx(context, 10f))
                        setColor(Color.TRANSPARENT)
                    }
                )
            )
            adapter = this@MembershipBenefits4Activity.adapter
        }
        presenter.value.loadBenefits()
        // Observed with this activity as the owner, and changes are handed to
        // BenefitsReloadAction.
        TierCacheHolder.cache.observe(this@MembershipBenefits4Activity, BenefitsReloadAction(this@MembershipBenefits4Activity))
    }

    override fun showError(ex: ApiException) {
        showErrorToast(this, ex)
    }

    override fun showList(items: List<Any?>) {
        // Null entries are dropped before the adapter sees them. For example, a list of header,
        // null and discount shows two rows.
        adapter.updateItems(items.filterNotNull())
    }
}
