/*
 * Drives a coupon detail card. bind fills the card from CouponDetailData and wires its use button,
 * while the TierCouponView callbacks react to exchange results with loading, dialogs and button
 * changes. bind goes through setOnClick, which finds the hosting fragment or activity and stores
 * context2, owner, fragmentManager and rootView. The lazy loading controller, the repository's
 * lifecycle binding and every dialog depend on those, so a card must be bound before most view
 * callbacks fire. interactor wraps a TierCouponPresenter that talks to CouponRepository, which in
 * turn reads the lifecycle owner back from this class.
 */
package coupon

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.findFragment
import androidx.lifecycle.LifecycleOwner
import app.common.api.LoadingController
import app.common.api.showErrorDialog
import app.dialog.listeners.PromptDialogBuilder
import app.network.ApiException
import app.tier.coupon.TierCouponPresenter
import app.tier.coupon.TierCouponView
import app.ui2.TextViewBinder
import app.ui2.Utils
import click.bind
import com.bumptech.glide.Glide
import com.zalvolia.health.R
import com.zalvolia.health.app.tier.detail.CouponConversionConfirmDialog
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.zalvolia.retrofit_data.entity.resposne.CouponDetailData
import com.zalvolia.retrofit_data.entity.resposne.TierMilestoneItem
import app.bridge.Y
import spans.CachedImageSpan

class CouponDetailPresenter(
    context: Context,
    val milestoneId: String,
    item: TierMilestoneItem?
) : CouponBinder(context, item), TierCouponView {

    /**
     * Exposed as the Lazy holder itself rather than as a delegated value, so callers reach the
     * TierCouponPresenter through interactor.value; creating it also creates the repository.
     */
    val interactor = lazy { TierCouponPresenter(this, couponRepository) }

    /**
     * Built on first use; the repository keeps this presenter so it can read the lifecycle owner
     * for each request.
     */
    private val couponRepository by lazy { CouponRepository(this) }

    /**
     * Reads context2 and owner on first use, so calling showLoading or hideLoading before
     * setOnClick throws for uninitialized lateinit properties; the controller then stays bound to
     * that first host.
     */
    private val loadingController by lazy { LoadingController(context2, owner) }

    private lateinit var context2: Context
    private lateinit var owner: LifecycleOwner

    /**
     * Has the same precondition: owner is set only in setOnClick.
     */
    override fun getLifecycleOwner(): LifecycleOwner = owner
    private lateinit var fragmentManager: FragmentManager

    var exchangeDialog: CouponConversionConfirmDialog? = null
    private var rootView: View? = null

    override fun hideLoading() =
        loadingController.hide()

    /**
     * A non-null message is passed to the milestone refresh's callback, if one is given; null
     * still triggers the refresh, but with an action that ignores the callback.
     */
    override fun showToast(message: String?) {
        if (message != null) {
            refreshMilestone { it?.onResult(message) }
        } else {
            refreshMilestone(NoOpAction.instance)
        }
    }

    override fun showMessage(couponId: String) {
        // Only disables the use button; nothing happens if no card has been bound yet.
        rootView?.let { it.findViewById<TextView>(R.id.tv_use).isEnabled = false }
    }

    override fun showErrorTips(message: ApiException) =
        showErrorDialog(context2, message)

    /**
     * Shows a non-cancelable sold-out prompt; the use button switches to the sold-out text and
     * becomes disabled only after the confirm button dismisses the prompt.
     */
    override fun showTokenError(message: ApiException) {
        val callback: () -> Unit = {
            rootView?.let {
                it.findViewById<TextView>(R.id.tv_use).apply {
                    text = it.context?.getString(R.string.tier_coupon_sold_out_spring)
                    isEnabled = false
                }
            }
        }
        // 弹窗
        PromptDialogBuilder().apply {
            setCancelable2(false)
            setTitle(
                context2.getString(R.string.tier_coupon_sold_out_title_spring),
                textColor = ContextCompat.getColor(context2, R.color.color_9b7c56)
            )
            setContent(context2.getString(R.string.tier_coupon_sold_out_content_spring))
            setConfirmButton(context2.getString(R.string.btn_understand)) { dialog: PromptDialogFragment ->
                dialog.dismissAllowingStateLoss()
                callback()
            }
        }.show(fragmentManager)
    }

    override fun showLoading() {
        loadingController.show()
    }

    /**
     * Follows the same flow as showTokenError with the coupon-changed texts; afterDismissCallback
     * runs inside the rootView check, so it is invoked only when a card has been bound.
     */
    override fun showRetryDialog(
        apiException: ApiException,
        afterDismissCallback: () -> Unit
    ) {
        val callback: () -> Unit = {
            rootView?.let {
                it.findViewById<TextView>(R.id.tv_use).apply {
                    text = it.context?.getString(R.string.tier_coupon_sold_out_spring)
                    isEnabled = false
                }
                afterDismissCallback.invoke()
            }
        }
        // 弹窗
        PromptDialogBuilder().apply {
            setCancelable2(false)
            setTitle(
                context2.getString(R.string.tier_coupon_sold_out_by_coupon_changed_title_spring),
                textColor = ContextCompat.getColor(context2, R.color.color_9b7c56)
            )
            setContent(context2.getString(R.string.tier_coupon_sold_out_by_coupon_changed_content_spring))
            setConfirmButton(context2.getString(R.string.btn_understand)) { dialog: PromptDialogFragment ->
                dialog.dismissAllowingStateLoss()
                callback()
            }
        }.show(fragmentManager)
    }

    /**
     * Clears finisher and resultCallback after use, so a second call finds nothing to run.
     */
    override fun finish() {
        finisher?.finish()
        finisher = null
        resultCallback = null
    }

    // 兑换确认弹窗未显示时才弹出
    fun showExchangeDialog(context: CouponDetailPresenter) {
        // Reads exchangeDialog from the presenter passed in, so a new dialog is built only when
        // none exists or the previous one is no longer added.
        val shownDialog = context.exchangeDialog
        if (shownDialog == null || !shownDialog.isAdded) {
            // A missing milestone or target puts 0 into the dialog arguments.
            val integral = context.milestone?.targetIntegral ?: 0
            val milestoneRefresh = MilestoneCouponRefresher(context)
            val dialogFragment = CouponConversionConfirmDialog().apply {
                arguments = bundleOf(
                    Y.a(371) to integral
                )
                // Confirming the dialog runs a MilestoneCouponRefresher for this presenter.
                onConfirm = milestoneRefresh
            }
            // Stored before show so the guard above sees it on the next call.
            context.exchangeDialog = dialogFragment
            dialogFragment.show(context.fragmentManager, null)
        }
    }

    /**
     * Shared stateless action for showToast's null case: it accepts the callback and does nothing
     * with it.
     */
    private class NoOpAction : (CouponBinder.StringCallback?) -> Unit {
        override fun invoke(p1: CouponBinder.StringCallback?) {}

        companion object {
            val instance = NoOpAction()
        }
    }

    override fun bind(view: View, itemData: CouponDetailData) {
        // setOnClick records the host, context and fragment manager before this lambda runs, and
        // stores the view as rootView afterwards.
        setOnClick(view) { root ->
            Glide.with(root).load(itemData.attachmentUrl)
                .into(root.findViewById(R.id.iv_icon))
            root.findViewById<TextView>(R.id.tv_title).text = itemData.name

            root.findViewById<TextView>(R.id.tv_expiry).text = with(root.context) {
                // Effective coupons show the expiry time and others show the start time; both are
                // multiplied by 1000 before formatting, so 5 becomes 5000.
                if (itemData.isEffective) {
                    val template = getString(R.string.coupon_expiry_date)
                    val effectiveDate = Utils.formatTime(itemData.expiryTime * 1000, template)
                    effectiveDate
                } else {
                    val unreachDateTemplate = getString(R.string.coupon_date_valid_from)
                    val unreachDate = Utils.formatTime(
                        itemData.effectiveDateTime * 1000,
                        unreachDateTemplate
                    )
                    // The leading four characters "icon" are a placeholder that the span over 0..4
                    // draws as the effective-date image; the space keeps the image apart from the
                    // date text.
                    SpannableStringBuilder("icon $unreachDate").apply {
                        val icon = CachedImageSpan(
                            this@with,
                            R.mipmap.icon_coupon_effective_date
                        )
                        setSpan(icon, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }

            root.findViewById<TextView>(R.id.tv_desc).apply {
                Utils.html2Text(itemData.description).let {
                    // The flag is set on the converted text before applyText reads it.
                    it.trimmed = true
                    TextViewBinder.applyText(this, it)
                }
            }

            root.findViewById<ImageView>(R.id.bg_pic)
                .setImageResource(R.drawable.bg_coupon_detail)
            root.findViewById<View>(R.id.bg_solid).setBackgroundColor(Color.parseColor("#ddf7ea"))

            // The detail card hides every code, status and date field and shows only the
            // use-button frame.
            root.findViewById<TextView>(R.id.code_title).visibility = View.GONE
            root.findViewById<TextView>(R.id.tv_promotion_code).visibility = View.GONE
            root.findViewById<TextView>(R.id.tv_status).visibility = View.GONE

            root.findViewById<ImageView>(R.id.iv_bar_code).visibility = View.GONE
            root.findViewById<ImageView>(R.id.iv_qr_code).visibility = View.GONE
            root.findViewById<TextView>(R.id.tv_qr_code).visibility = View.GONE
            root.findViewById<TextView>(R.id.tv_unreached_date).visibility = View.GONE

            root.findViewById<FrameLayout>(R.id.fl_use).visibility = View.VISIBLE
            val tvUse = root.findViewById<TextView>(R.id.tv_use)
            val buttonStatus = itemData.buttonStatus
            // Only 1 and 3 make the button clickable, passing 1 or 0 to CouponUseClick. 2 and 4
            // disable it with their own texts. Any other value leaves the text, enabled state and
            // click binding as the layout or an earlier binding set them.
            when (buttonStatus) {
                //兑换券，可兑换按钮
                1 -> {
                    tvUse.text = tvUse.context?.getString(R.string.redeem_now_coupon)
                    tvUse.bind(CouponUseClick(this@CouponDetailPresenter, 1))
                }
                //兑换券 - 兑换码 - 不可兑换按钮
                2 -> {
                    tvUse.text = tvUse.context?.getString(R.string.tier_coupon_pauper_spring)
                    tvUse.isEnabled = false
                }
                //免费券，可领取按钮
                3 -> {
                    tvUse.text = tvUse.context?.getString(R.string.tier_coupon_can_free_receive)
                    tvUse.bind(CouponUseClick(this@CouponDetailPresenter, 0))
                }
                //兑换券 - 兑换码 - 售罄按钮
                4 -> {
                    tvUse.text = tvUse.context?.getString(R.string.tier_coupon_sold_out_spring)
                    tvUse.isEnabled = false
                }
            }
        }
    }

    override fun setOnClick(view: View, onItemCreated: (View) -> Unit) {
        // findFragment throws when the view belongs to no fragment; that exception is swallowed,
        // and the activity then comes from the context, which must be a BaseActivity or the cast
        // fails.
        var fragment: BaseFragment? = null
        try {
            fragment = view.findFragment<BaseFragment>()
        } catch (e: Exception) {
        }
        val activity = fragment?.activity as? BaseActivity ?: context as BaseActivity
        context2 = context
        // Fragment scope is preferred for the lifecycle and for dialogs, through the child
        // fragment manager; the activity and its support manager are the fallback.
        owner = fragment ?: activity
        fragmentManager = (fragment?.childFragmentManager ?: activity.supportFragmentManager)
        onItemCreated(view)
        // Assigned after onItemCreated, so code inside that lambda still sees the previous
        // rootView.
        rootView = view
    }
}
