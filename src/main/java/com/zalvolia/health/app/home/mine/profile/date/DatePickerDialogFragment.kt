/*
 * Presents a non-cancelable dialog pinned to the bottom of the screen, where the user picks a date
 * and saves it to the profile. onCreateView builds a DatePickerComponent seeded with the date from
 * the fragment arguments. Confirming turns the chosen calendar into epoch seconds and submits a
 * MyProfileEditReq carrying commitId through ProfileEditPresenter. The presenter and its view are
 * created lazily on the first confirm, and the view's callback dismisses the dialog.
 */
package com.zalvolia.health.app.home.mine.profile.date

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import time.CalendarProvider
import com.zalvolia.health.basic.BaseDialogFragment
import com.zalvolia.retrofit_data.entity.request.MyProfileEditReq
import com.hangseng.gbawellness.R
import app.mvp.MvpComponent
import app.bridge.Y
import app.profile2.ProfileEditApi
import app.profile2.ProfileEditApiImpl
import app.profile2.ProfileEditPresenter
import app.profile2.ProfileEditView
import app.profile2.ProfileEditViewImpl
import app.ui2.Utils
import java.util.Calendar

class DatePickerDialogFragment: BaseDialogFragment() {

    companion object {
        private const val PARAMS_DATE = "date"
        private const val PARAMS_ID = "id"
    }

    /**
     * Both argument values fall back to an empty string when the arguments or the key are absent.
     */
    private val date by lazy {
        arguments?.getString(Y.a(2913)) ?: ""
    }
    private val commitId by lazy {
        arguments?.getString(Y.a(2906)) ?: ""
    }
    private val profileView: ProfileEditViewImpl by lazy {
        ProfileEditViewImpl(requireContext()) { dismissAllowingStateLoss() }
    }
    private val presenterOwner: MvpComponent<ProfileEditView, ProfileEditApi, Void> by lazy {
        MvpComponent(profileView, ProfileEditApiImpl(), null)
    }
    private val presenter by lazy {
        ProfileEditPresenter(presenterOwner, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close the dialog, so it closes through the
        // picker's onCancel or the profile view's callback instead.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return DatePickerComponent(requireContext(), date, CalendarProvider.getCalendar()[Calendar.YEAR] - 100, 101).apply {
            lifecycleOwner = this@DatePickerDialogFragment
            onCancel = {
                dismissAllowingStateLoss()
            }
            onDateConfirm = { calendar, _ ->
                MyProfileEditReq(
                    (calendar.timeInMillis / 1000).toString(), null, null, commitId,
                    null
                ).apply {
                    presenter.submitProfileEdit(this)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so the layout set here takes effect. It gets full
        // screen width, keeps its current height, sits at the bottom, has a half-transparent
        // backdrop and uses the DialogUpAnim animation.
        dialog?.window?.let {
            val layoutParam = it.attributes
            layoutParam.gravity = Gravity.BOTTOM
            it.setLayout(Utils.getScreenWidth(requireContext()), layoutParam.height)
            it.setBackgroundDrawable(ContextCompat.getColor(requireContext(), R.color.half_transparent).toDrawable())
            it.setWindowAnimations(R.style.DialogUpAnim)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
