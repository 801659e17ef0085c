/*
 * Binds stamp-card mission rows, each inflated from item_stamp_card_count. Items whose type is
 * above 50 are passed to ExtendedMissionListAdapter's binding. Type 1 items get a title, a label
 * and a button that posts message 20004 to the WeldeTorActivity, or asks for login when no session
 * token exists. The selected flag and maxCount then decide the button's text and whether it is
 * enabled. The login result is passed to the constructor's resultCallback.
 */
package app.weldetor

import android.content.Intent
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import click.ViewClickBinder
import annotations.ClassRoute
import annotations.ResultCallback
import app.common.api.IntentProxyFactory
import app.listeners.SessionManager
import app.ui.adapter.BaseListAdapter
import app.ui2.Utils
import com.hangseng.gbawellness.R
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.weldetor.WeldeTorActivity
import com.zalvolia.health.basic.BaseActivity
import image.FragmentHelper
import kotlinx.android.synthetic.main.item_stamp_card_count.view.*

open class MissionListAdapter(private val resultCallback: (Int, Intent) -> Unit) :
        BaseListAdapter<LuckyCountItem>(null) {
    // The view type is the item's own type field; createItemView still inflates the same layout
    // for every type.
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    // Default click handler, kept for rows that have no action.
    private object NoOpClickHandler : (View) -> Unit {
        override fun invoke(p1: View) {
            // do nothing
        }
    }

    // Built on first use, so the context must be a BaseActivity by the time a logged-out user taps
    // a type 1 button.
    private val loginRequester by lazy {
        IntentProxyFactory.createForActivity(
            context as BaseActivity,
            LoginRequester::class.java
        )
    }

    override fun bindItem(itemView: View, position: Int) {
        // item types above 50 are bound by the extended adapter
        if (isOverLimit(items[position].type)) {
            // This cast needs the adapter to be an ExtendedMissionListAdapter, or it throws
            // ClassCastException.
            val extendedAdapter = this as ExtendedMissionListAdapter
            val type = extendedAdapter.items[position].type
            // The type is read again from the extended adapter's items and checked before binding;
            // the early return stops the base binding in either case.
            if (extendedAdapter.isOverLimit(type)) {
                extendedAdapter.bindExtendedItem(itemView, type, extendedAdapter.items[position])
            }
            return
        }

        val curItem = items[position]

        // For any type other than 1, these defaults stay in place: empty title, label and button
        // text, and a click handler that does nothing.
        var desc = ""
        var title = ""
        var buttonText = ""
        var clickHandler: (View) -> Unit = NoOpClickHandler
        var timeText: String? = null

        if (curItem.type == 1) {
            title = curItem.hint
            desc = curItem.note
            buttonText = context.getString(R.string.stamp_card_page_mission_go_enable)

            // Posts message 20004 carrying the item to the activity. The context must be a
            // WeldeTorActivity.
            clickHandler = {
                val mBaseActivity = context as WeldeTorActivity

                val mMessage = Message.obtain(null, 20004, curItem)
                mBaseActivity.dispatchMessage(mMessage)
            }

            // if not login, launch login page
            if (TextUtils.isEmpty(SessionManager.instance.token)) {
                // Replaces the message handler, so a logged-out tap only opens login and posts
                // nothing.
                clickHandler = { loginRequester?.requestLogin(resultCallback) }
            }
            

        }

        // The label area shows only when the description is non-empty.
        itemView.rlLaber.visibility = if (desc.isEmpty()) View.GONE else View.VISIBLE
        itemView.txt_laber.text = desc

        itemView.txt_Title.text = title
        // A count of 5 shows "+5"; zero or below hides the count and clears its text.
        itemView.txt_Count.visibility = if (curItem.count > 0) View.VISIBLE else View.GONE
        itemView.txt_Count.text = if (curItem.count > 0) "+${curItem.count}" else null

        // The timestamp is in seconds, so it is multiplied by 1000 to get milliseconds; a
        // timestamp of 0 hides the view, but the text is still formatted.
        itemView.txt_time.visibility = if (curItem.timestamp != 0L) View.VISIBLE else View.GONE
        timeText = Utils.formatTime(curItem.timestamp * 1000, context.getString(R.string.stamp_card_mission_year_month_day_formatter))
        itemView.txt_time.text = timeText

        // Loads the image referenced by the item's label into the icon view.
        FragmentHelper.with(context).load(curItem.label).into(itemView.img_Icon)

        // A selected mission shows as completed, with the button disabled, whatever its maxCount.
        if (curItem.selected) {
            itemView.btn_Controler.text = context.getString(R.string.stamp_card_page_mission_go_completed)
            itemView.btn_Controler.isEnabled = false
        } else {
            // maxCount acts as a state: 3 enables the button, 2 shows expired and 1 shows not
            // started. Any other value leaves the button's text and enabled state unchanged.
            when (curItem.maxCount) {
                3 -> {
                    itemView.btn_Controler.text = buttonText
                    itemView.btn_Controler.isEnabled = true

                    // Only this branch attaches the click handler, so only enabled buttons do
                    // anything on click.
                    ViewClickBinder.bindClickHandler(itemView.btn_Controler) { clickHandler(it) }
                }
                2 -> {
                    itemView.btn_Controler.text =
                        context.getString(R.string.stamp_card_page_mission_go_expired)
                    itemView.btn_Controler.isEnabled = false
                }
                1 -> {
                    itemView.btn_Controler.text =
                        context.getString(R.string.stamp_card_page_mission_go_not_start)
                    itemView.btn_Controler.isEnabled = false
                }

            }

        }
    }

    override fun createItemView(viewGroup: ViewGroup, itemType: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.item_stamp_card_count, viewGroup, false)
    }

    // The annotations tie requestLogin to LoginOptionViaActivity and mark the callback parameter
    // for the result; loginRequester gets its instance from IntentProxyFactory.
    interface LoginRequester {
        @ClassRoute(clazz = LoginOptionViaActivity::class)
        fun requestLogin(
            @ResultCallback callback: (Int, Intent) -> Unit
        )
    }

    // The test is strict, so type 50 is bound by this adapter and 51 by the extended one.
    fun isOverLimit(type: Int): Boolean {
        return type > 50
    }
}
