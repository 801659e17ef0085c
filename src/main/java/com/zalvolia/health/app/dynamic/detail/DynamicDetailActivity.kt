/*
 * Shows the detail of one dynamic item, chosen by an id from the launching intent, as a list of
 * header and discount rows. onCreate prepares the RecyclerView and asks the DynamicDetailPresenter
 * held in loader to load the detail. The loader then calls back through the DynamicDetailView
 * methods here to fill the list and toolbar, toggle the loading dialog and report errors. The
 * DynamicDetailRepository held in presenter is shared by the loader and by shareContent. Several
 * callbacks only cache values in TrackManager and fire tracking events, and onDestroy clears most
 * of those cached keys.
 */
package com.zalvolia.health.app.dynamic.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeAdapter
import app.basic.rx.OpenActivityWithBundleCallback
import app.common.api.ApiCallbackBuilder
import app.common.api.showErrorToast
import app.download.AppDownloadPrompter
import app.dynamicdetail.ActivityCallback
import app.dynamicdetail.DynamicDetailPresenter
import app.dynamicdetail.DynamicDetailView
import app.dynamicdetail.DynamicToolbarHelper
import app.message.GBAMessage
import app.network.ApiException
import app.ui.Toaster
import app.ui2.TermsDialogFactory
import app.ui2.Utils
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.zalvolia.health.push.MessageCenter
import com.zalvolia.health.tealium.TrackManager
import com.zalvolia.retrofit_data.entity.resposne.DynamicDetailButton
import decoration.SpaceItemDecoration
import dynamic.detail.list.DiscountItemDelegate
import dynamic.detail.list.HeaderItemDelegate
import app.bridge.Y
import tier.TierCacheHolder

class DynamicDetailActivity : BaseActivity(), DynamicDetailView {

    /**
     * Created on first use. It is passed into the loader and is also called directly by
     * shareContent.
     */
    internal val presenter: DynamicDetailRepository by lazy {
        DynamicDetailRepository(this)
    }

    /**
     * Looks up the toolBar view on first access, so it should not be read before setContentView.
     */
    val toolbarHelper: DynamicToolbarHelper by lazy {
        DynamicToolbarHelper(findViewById<Toolbar>(R.id.toolBar))
    }

    /**
     * Registers one delegate for header rows and one for discount rows; the discount delegate
     * sends button clicks to a ButtonClickHandler bound to this activity.
     */
    private val adapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter()
            .apply {
                addDelegate(HeaderItemDelegate())
                addDelegate(DiscountItemDelegate(ButtonClickHandler(this@DynamicDetailActivity)))
            }
    }

    /**
     * Falls back to the "id" extra that the routers write, then to 0.
     */
    internal val dynamicId by lazy {
        // If the intent is null, the safe call skips both lookups and the value is 0; otherwise
        // the extra keyed by Y.a(4036) wins over "id" whenever it is present.
        intent?.getIntExtra(Y.a(4036), intent.getIntExtra("id", 0)) ?: 0
    }

    /**
     * First touched by loadDetail in onCreate, which also fixes dynamicId at that moment.
     */
    internal val loader: DynamicDetailPresenter by lazy {
        DynamicDetailPresenter(dynamicId, this, presenter)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TrackManager.cache("dynamic-id", "mobile:wellness:cms-dynamic:$dynamicId")
        setContentView(com.hangseng.gbawellness.R.layout.activity_dynamic_detail)
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        rvList.layoutManager = LinearLayoutManager(rvList.context)
        // The with block configures a builder for a 10 dp gap and returns the builder itself as
        // the constructor argument.
        rvList.addItemDecoration(SpaceItemDecoration(with(SpaceItemDecoration.Builder(rvList.context)) {
            setSpace(Utils.dpToPx(rvList.context, 10f))
            this
        }
        ))
        rvList.adapter = adapter

        loader.loadDetail()
        // Registers ActivityCallback, with this activity as owner, for new values of the tier
        // cache.
        TierCacheHolder
            .cache
            .observeNewValues(this, ActivityCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the keys that the button and label callbacks below store.
        TrackManager.clear("dynamic-id")
        TrackManager.clear("buttonEnglishName")
        TrackManager.clear("dynamic-type")
        TrackManager.clear("dynamic-label")
    }

    override fun showList(list: MutableList<Any>?) {
        // A null list is treated as empty, which clears the rows.
        adapter.updateItems(list.orEmpty())
    }

    override fun showError(exception: ApiException) {
        showErrorToast(this, exception)
    }

    /**
     * Only tracks an external-jump event; the type is cached first so it is already set when the
     * event is tracked.
     */
    override fun reloadList() {
        TrackManager.cache("dynamic-type", "go to non-hase website - confirm")
        TrackManager.getInstance().trackByName("dynamic-btn-click-external-jump")
    }

    override fun refreshDetail() {
        TrackManager.cache("dynamic-type", "go to hase website - confirm")
        TrackManager.getInstance().trackByName("dynamic-btn-click-external-jump")
    }

    /**
     * Caches the button's English name, using an empty string for null, and tracks an
     * internal-jump event; no toast is shown.
     */
    override fun showToast(str: String?) {
        TrackManager.cache("buttonEnglishName", str.orEmpty())
        TrackManager.getInstance().trackByName("dynamic-btn-click-internal-jump")
    }

    /**
     * The prompter's callback and the checkInstalled callback run the same two steps in the same
     * order: first the caller's callback, then the loader's handling of the button.
     */
    override fun showButtonLoading(button: DynamicDetailButton, callback: () -> Unit) {
        AppDownloadPrompter(this) {
            callback.invoke()
            loader.onButtonClick(button)
        }.checkInstalled {
            callback.invoke()
            loader.onButtonClick(button)
        }
    }

    /**
     * On confirm: run the callback, subscribe an AccessLogTask for the link, open the link if it
     * is non-empty, then dismiss the dialog.
     */
    override fun showButtonDialog(button: DynamicDetailButton, callback: () -> Unit) {
        val url = button.redirectLink
        val dialog = TermsDialogFactory.showHaseTermsDialog(this) {
            // The cast throws ClassCastException if the factory hands back anything other than a
            // PromptDialogFragment.
            val dialog = it as PromptDialogFragment
            callback.invoke()
            ApiCallbackBuilder(false, AccessLogTask(this, url)).subscribe()
            // A null or empty link opens nothing; startActivity throws ActivityNotFoundException
            // if no app can view the URI.
            url.takeIf { !TextUtils.isEmpty(url) }
                ?.let { Uri.parse(it) }
                ?.let { Intent(Intent.ACTION_VIEW, it) }
                ?.let { startActivity(it) }
            // Allows the dismissal even after the activity's state is saved, where a plain dismiss
            // would throw.
            dialog.dismissAllowingStateLoss()
        }
        dialog.show(supportFragmentManager)
    }

    /**
     * Follows the same confirm flow as showButtonDialog, but uses the other terms dialog and an
     * AccessLogRetryTask.
     */
    override fun showCancelDialog(button: DynamicDetailButton, callback: () -> Unit) {
        val url = button.redirectLink
        val dialog = TermsDialogFactory.showNoHaseTermsDialog(this) {
            val dialog = it as PromptDialogFragment
            callback.invoke()
            ApiCallbackBuilder(false, AccessLogRetryTask(this, url)).subscribe()
            url.takeIf { !TextUtils.isEmpty(url) }
                ?.let { Uri.parse(it) }
                ?.let { Intent(Intent.ACTION_VIEW, it) }
                ?.let { startActivity(it) }
            dialog.dismissAllowingStateLoss()
        }
        dialog.show(supportFragmentManager)
    }

    override fun shareContent(messageType: GBAMessage.MessageType?, bundle: Bundle?) {
        ApiCallbackBuilder(false) {
            // Submits a button action for this dynamic through the repository before the message
            // is dispatched.
            presenter.submitButtonAction(dynamicId, Y.a(4043), "5", "")
        }.subscribe()
        MessageCenter(this, OpenActivityWithBundleCallback(this, bundle)).dispatcher
            .dispatch(messageType!!, false)
    }

    override fun updateHeader(id: Int, subtitle: String?, shareTitle: String?, title: String?) {
        toolbarHelper.subtitle = subtitle
        toolbarHelper.shareTitle = shareTitle
        toolbarHelper.title = title
        // Appends "id=<id>" to the query, joining entries with '&'
        val keyValue = "id=$id"
        val query = toolbarHelper.titleBuffer
        // A null buffer starts fresh with no separator; otherwise '&' goes first, so calls with
        // ids 3 and then 5 leave id=3&id=5.
        if (query == null) {
            toolbarHelper.titleBuffer = StringBuffer()
        } else {
            query.append("&")
        }
        toolbarHelper.titleBuffer?.append(keyValue)
        // Called only after all four toolbar fields are set.
        toolbarHelper.bindToolbar(null)
    }

    override fun showSubtitle(str: String?) {
        // Ignores str and shows the redirection error message, passing 1 to Toaster.
        Toaster.makeToast(
            this, getString(com.hangseng.gbawellness.R.string.message_center_redirection_error), 1
        ).show()
    }

    override fun showRetry() {
        TrackManager.cache("dynamic-type", "go to investment - confirm")
        TrackManager.getInstance().trackByName("dynamic-btn-click-external-jump")
    }

    override fun showLabel(str: String?) {
        // Only caches the label for later tracking events and sends no event itself.
        TrackManager.cache("dynamic-label", "cms-dynamic label:$str")
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun onButtonRedirect(str: String?) {
        // Opens a non-empty link in an ACTION_VIEW intent; null or empty does nothing.
        str.takeIf { !TextUtils.isEmpty(it) }
            ?.let { Uri.parse(it) }
            ?.let { Intent(Intent.ACTION_VIEW, it) }
            ?.let { startActivity(it) }
    }

    /**
     * Initialised lazily on the first showLoading or hideLoading call, so declaring it after the
     * methods that use it causes no problem.
     */
    private val loadingDialog: LoadingAnimationDialog by lazy {
        LoadingAnimationDialog(this)
    }

}
