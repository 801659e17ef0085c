/*
 * Loads the user's invitation code from the server and shows it with a points total and the list
 * of invited friends. The fragment plays both roles handed to InvitationPresenter: as the model it
 * runs the API request, and as the view it draws the results, so the presenter's calls come
 * straight back here. On creation it shows a loading dialog and requests the code, with value and
 * error handlers that are both given the presenter. One of two layouts is then inflated into the
 * root view. The code stored by replaceInvitationCode is what the share and copy controls use
 * later.
 */
package com.zalvolia.health.app.mgm

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.AppApiService
import app.common.api.ApiCallbackBuilder
import app.common.api.ChangeListeners
import app.common.api.ResultCallbackAdapter
import apiclient.ApiClientFactory
import result.map
import apiresult.withDefault
import com.zalvolia.health.R as HealthR
import com.zalvolia.health.app.mgm.share.ShareHelper
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.health.tealium.TrackManager
import com.zalvolia.retrofit_data.entity.resposne.MyInvitationCodeResp
import com.hangseng.gbawellness.R
import share.InviteSuccessfulFriend
import app.share.InvitedFriendAdapter
import app.ui2.LocaleManager
import app.ui2.ToolbarHelper
import app.ui2.Utils
import app.invitation.InvitationApi
import app.invitation.InvitationErrorHandler
import app.invitation.InvitationLoadHandler
import app.invitation.InvitationPresenter
import app.invitation.InvitationView
import app.mvp.MvpComponent
import app.bridge.Y
import click.bindClick
import java.text.MessageFormat

class MyInvitationCodeFragment : BaseFragment(), InvitationView, InvitationApi, View.OnClickListener {

    /**
     * Holds at most one dialog: loading() dismisses any earlier one before creating the next, and
     * unloading() clears the reference.
     */
    private var loadingDialog: LoadingAnimationDialog? = null
    /**
     * Null until replaceInvitationCode runs; onClick reads it for sharing and copying.
     */
    private var myInvitationCode: String? = null

    /**
     * Both the view and the model of the bundle are this fragment, which is why the casts in
     * onCreate succeed.
     */
    private val presenter by lazy { InvitationPresenter(MvpComponent(this, this, null)) }

    /**
     * Delegates to the client that ApiClientFactory.create builds for the name from Y.a, passed as
     * both the first and third argument.
     */
    private val apiService: AppApiService by Y.a(2520).let { name ->
        ApiClientFactory.create(name, "name", name, AppApiService::class.java, null, 4)
    }

    /**
     * Created once and shared, so items can be set before any RecyclerView is attached to it.
     */
    private val adapter: InvitedFriendAdapter by lazy { InvitedFriendAdapter() }

    private val shareHelper: ShareHelper by lazy { ShareHelper(this) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The block given with the layout starts the load: it shows the loading dialog through the
        // view role, then requests the code through the model role, routing a value to
        // InvitationLoadHandler and an event to InvitationErrorHandler.
        setContentView(R.layout.fragment_my_invitation_container) {
            presenter.run {
                (mvpBundle.view as InvitationView).loading()
                (mvpBundle.model as InvitationApi).getMyInvitationCode(ResultCallbackAdapter(ChangeListeners<MyInvitationCodeResp>().apply {
                    setValueCallback(InvitationLoadHandler(presenter))

                    setEventCallback(InvitationErrorHandler(presenter))
                }))
            }
        }
    }

    /**
     * Sets the toolbar title and back action and binds the share and copy controls to onClick,
     * searching under whatever view the inflation returned.
     */
    private fun init(view: View) {

        ToolbarHelper({ view.findViewById<View>(HealthR.id.toolBar) }, null).apply {
            setTitleRes(R.string.recommendedPolite)
            setBackAction { activity?.onBackPressed() }
        }

        view.findViewById<Button>(HealthR.id.btnShare).bindClick(this)

        view.findViewById<TextView>(HealthR.id.txt_copy).bindClick(this)
    }


    override fun onDestroy() {
        super.onDestroy()

        // Dismisses a dialog that is still showing so it does not outlive the fragment.
        unloading()
    }

    override fun onFail() {}

    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.btnShare -> {
                // The tap is tracked even when no code has loaded; sharing itself only happens
                // once myInvitationCode is non-null.
                TrackManager.getInstance().trackByName("invite-friends-button")

                if (myInvitationCode != null) {
                    val uri = "https://qr1.be/XJUF"
                    // Subject and body are chosen per share target: the mail key and the two
                    // listed activity names get their own strings, and any other target gets the
                    // generic ones.
                    shareHelper.showShareDialog(requireContext(), { packageName ->
                        when (packageName) {
                            "-package_mail" -> getString(R.string.share_polite_subject_email)

                            "com.tencent.mm.ui.tools.ShareImgUI", "com.tencent.mm.ui.tools.ShareToTimeLineUI" -> getString(R.string.share_polite_subject_wechat)

                            else -> getString(R.string.share_polite_subject)
                        }
                    }, { packageName ->
                        val message = when (packageName) {
                            "-package_mail" -> getString(R.string.share_polite_content_email)

                            "com.tencent.mm.ui.tools.ShareImgUI", "com.tencent.mm.ui.tools.ShareToTimeLineUI" -> getString(R.string.share_polite_content_wechat)

                            else -> getString(R.string.share_polite_content)
                        }
                        // MessageFormat fills {0} with the code, {1} with the link and {2} with a
                        // single quote, which a template cannot write literally; for example, the
                        // template Code {0} with the code ABC12 gives Code ABC12.
                        MessageFormat.format(message, myInvitationCode!!, uri, "'")
                    }, uri, false)
                }
            }

            // Copies only a non-empty code, so a null or blank value never reaches the clipboard.
            R.id.txt_copy -> if (!TextUtils.isEmpty(myInvitationCode)) Utils.copyToClipboard(requireContext(), myInvitationCode!!)
        }
    }


    /*****************************************
     *
     * Override #InvitationView
     *
     *****************************************/
    override fun replaceInvitationCode(code: String?) {

        // Stored for the button handlers; a null here makes share and copy do nothing again.
        myInvitationCode = code

        // The safe calls skip the update when the view or the field is absent, and in that case
        // only the stored code changes.
        view?.findViewById<TextView>(HealthR.id.txt_invitationCode)?.text = code
    }


    override fun replaceTotalIntegral(integral: Int) {

        view?.findViewById<TextView>(HealthR.id.txt_integralValue)?.text = integral.toString()
    }

    override fun replaceShowMyInvitedFriends(friendList: List<InviteSuccessfulFriend>) {

        // The count is the list size, so an empty list shows 0.
        view?.findViewById<TextView>(HealthR.id.txt_countValue)?.text = friendList.size.toString()

        // Items reach the shared adapter even before the list is attached; notifyDataSetChanged
        // then rebinds every row.
        adapter.setItems(friendList)
        adapter.notifyDataSetChanged()
    }

    override fun loading() {

        unloading()
        // Dismissing first means repeated calls never stack dialogs.
        loadingDialog = LoadingAnimationDialog(requireContext()).also { it.show() }
    }

    override fun unloading() {

        loadingDialog?.dismiss()
        loadingDialog = null
    }


    /*****************************************
     *
     * Override #InvitationApi
     *
     *****************************************/
    override fun getMyInvitationCode(callback: ApiCallbackBuilder.ApiResultCallback<MyInvitationCodeResp>) {

        // The block runs the invitation-code request, applies withDefault and maps the outcome
        // onto this builder, which bindCallback then links to the caller's callback.
        ApiCallbackBuilder<MyInvitationCodeResp>() {
            apiService.getInvitationCode().withDefault().map(this)
        }.bindCallback(callback)
    }

    /*****************************************
     *
     * Override #InvitationView
     *
     *****************************************/
    override fun showNoFriendView(afterUiReady: (InvitationView) -> Unit) {

        // Requires the fragment's root to be a ViewGroup; with attachToRoot set to true, inflate
        // returns that root, so init and the lookups below search the whole hierarchy.
        LayoutInflater.from(context).inflate(R.layout.fragment_default_my_invitation_code, view as ViewGroup, true).also { init(it) }.let { view: View ->

            with(Utils) { view.findViewById<TextView>(HealthR.id.txt_invitationCode).updateMargin { it.apply { it.topMargin = Utils.dpToPx(requireContext(), if (LocaleManager.instance?.language == "en") 2F else 10F).toInt() } } }
            // Top margins depend on the language: English uses 2dp and 150dp, other languages 10dp
            // and 175dp, each converted to pixels and truncated to an Int.
            with(Utils) { view.findViewById<TextView>(HealthR.id.txt_share_title).updateMargin { it.apply { it.topMargin = Utils.dpToPx(requireContext(), if (LocaleManager.instance?.language == "en") 150F else 175F).toInt() } } }

            // The callback runs only after the margins are set, so it sees the finished layout.
            afterUiReady.invoke(this)
        }
    }

    override fun showHasFriendView(afterUiReady: (InvitationView) -> Unit) {

        // Uses the same root inflation as the no-friend layout, but with the list layout instead.
        LayoutInflater.from(context).inflate(R.layout.fragment_my_invitation_code, view as ViewGroup, true).also { init(it) }.let { view: View ->

            afterUiReady.invoke(this)

            (view.findViewById<RecyclerView>(HealthR.id.recycler_list)).let {
                // The callback has already run at this point; friends it handed to the adapter
                // still appear, because the list reads the adapter's items once it is attached.
                it.layoutManager = LinearLayoutManager(it.context)
                it.adapter = adapter
            }
        }
    }
}
