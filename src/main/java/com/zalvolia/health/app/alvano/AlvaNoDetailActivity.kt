/*
 * Shows the detail of one offer as a vertical list and acts as the OfferView that the presenter
 * reports back to. onCreate inflates the layout, sets up the list with a header delegate and a
 * discount delegate, asks the presenter for the details, and then watches the tier cache so that
 * new values trigger a refresh. The presenter drives the screen through the view callbacks:
 * showMessage sets the toolbar title, showList feeds the adapter, showError shows a toast, and the
 * two link callbacks each put a terms dialog in front of the outside link.
 */
package com.zalvolia.health.app.alvano

import app.adapter.MultiTypeAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.zalvolia.health.push.MessageCenter
import com.hangseng.gbawellness.R
import app.common.api.ToolbarHelper
import app.common.api.showErrorToast
import decoration.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_limited_offer_detail.*
import app.message.GBAMessage
import app.network.ApiException
import app.bridge.Y
import app.alvano.DiscountInfoDelegate
import app.alvano.OfferHeaderDelegate
import app.alvano.OfferPresenter
import app.alvano.OfferPresenterImpl
import app.alvano.OfferRefreshAction
import app.alvano.OfferView
import tier.TierCacheHolder
import app.ui2.TermsDialogFactory
import app.ui2.Utils

class AlvaNoDetailActivity : BaseActivity(), OfferView
{
	// This is lazy, so toolBar is resolved only when first used, and the first use comes after
	// setContentView in onCreate.
	private val toolbarPresenter: ToolbarHelper by lazy { ToolbarHelper(this, toolBar) }

	// The delegates are registered once, on first access; after that, showList only swaps the
	// items that the delegates render.
	private val offerAdapter by lazy {
		MultiTypeAdapter().apply {
			addDelegate(OfferHeaderDelegate())
			addDelegate(DiscountInfoDelegate(
				OfferButtonClickHandler(activity = this@AlvaNoDetailActivity)
			))
		}
	}

	// Falls back to the "id" extra that DetailRoutes writes; a missing intent or a missing extra
	// both give an offer id of 0, which still goes to the presenter.
	private val offerId by lazy { intent?.getIntExtra(Y.a(5515), intent.getIntExtra("id", 0)) ?: 0 }

	// This is created on first use in onCreate, and creating it also creates offerRouter and reads
	// offerId. The activity itself is passed in as the view that receives the results.
	internal val offerPresenter: OfferPresenter by lazy { OfferPresenterImpl(offerId, this, offerRouter) }

	private val offerRouter by lazy { AlvaNoDetailRepository(this) }


	override fun showMessage(msg: String)
	{
		toolbarPresenter.setTitle(msg)
	}

	// Each call creates a new MessageCenter, with null as its second argument, and dispatches the
	// message type through it.
	override fun navigateTo(type: GBAMessage.MessageType)
	{
		MessageCenter(this, null).dispatcher.dispatch(type, true)
	}


	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)

		// This must run before toolbarPresenter or rvList is used, because both depend on the
		// views of this layout.
		setContentView(R.layout.activity_limited_offer_detail)

		// The title stays blank until the presenter calls showMessage.
		with(toolbarPresenter) {
			setTitle("")
		}

		with(rvList) {
			layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
			val spacingBuilder = SpaceItemDecoration.Builder(context)
			// The 10 dp gap is converted to pixels for the current screen density; for example, it
			// becomes 30 px at a density of 3.
			spacingBuilder.setSpace(Utils.dpToPx(context, 10f))
			addItemDecoration(SpaceItemDecoration(spacingBuilder))
			adapter = offerAdapter
		}

		/**
		 * First Load
		 */
		offerPresenter.loadDetail()

		/**
		 * Automatic Updated
		 */
		TierCacheHolder.cache.observeNewValues(this, OfferRefreshAction(this))
	}

	override fun showError(c: ApiException)
	{
		showErrorToast(this, c)
	}

	override fun showList(result: List<Any>)
	{
		offerAdapter.updateItems(result)
	}

	override fun openInAppLink(link: String)
	{
		// The link opens only from the dialog callback. Dismissing with allowed state loss lets
		// the callback run even after the activity state has been saved.
		TermsDialogFactory.showHaseTermsDialog(this) { dialog: PromptDialogFragment ->
			// Opens the link in an external viewer; an empty link yields no intent
			val intent = if (TextUtils.isEmpty(link)) null
			else Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(link)), "")
			if (intent != null) startActivity(intent)
			dialog.dismissAllowingStateLoss()
		}.show(supportFragmentManager)
	}

	override fun openExternalLink(link: String)
	{
		// This works like openInAppLink, but it goes through the other terms dialog variant.
		TermsDialogFactory.showNoHaseTermsDialog(this) { dialog: PromptDialogFragment ->
			// Opens the link in an external viewer; an empty link yields no intent
			val intent = if (TextUtils.isEmpty(link)) null
			else Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(link)), "")
			if (intent != null) startActivity(intent)
			dialog.dismissAllowingStateLoss()
		}.show(supportFragmentManager)
	}
}
