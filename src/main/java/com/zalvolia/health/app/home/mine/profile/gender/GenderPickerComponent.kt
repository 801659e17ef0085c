/*
 * Provides the bottom-sheet content that lets the user pick a gender and saves the choice at once.
 * onParentAttached wires the four option TextViews and the close icon to onClick and highlights
 * the option that matches the incoming gender code. A tap moves the highlight and sends a
 * MyProfileEditReq with the chosen code and commitId through a lazily built ProfileEditPresenter.
 * That presenter, its MvpComponent and its ProfileEditViewImpl are first created on submit, which
 * requires lifecycleOwner to be set already and the view to be hosted in a GenderPickerFragment.
 */
package com.zalvolia.health.app.home.mine.profile.gender

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.findFragment
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.retrofit_data.entity.request.MyProfileEditReq
import com.hangseng.gbawellness.R
import app.common.intent.IntentProvider
import app.mvp.MvpComponent
import app.profile2.ProfileEditApi
import app.profile2.ProfileEditApiImpl
import app.profile2.ProfileEditPresenter
import app.profile2.ProfileEditView
import app.profile2.ProfileEditViewImpl
import click.bind

@SuppressLint("ViewConstructor")
class GenderPickerComponent(context: Context, private val gender: Int, private val commitId: String): BaseComponent(context, null), View.OnClickListener {

    /**
     * findFragment throws when the view has no hosting fragment, so it is resolved lazily, only on
     * first use after attachment.
     */
    private val fragment by lazy { findFragment<GenderPickerFragment>() }

    private var selectedView: View? = null

    /**
     * lifecycleOwner!! throws if the host has not assigned it before the first selection;
     * GenderPickerFragment assigns it as it creates the component.
     */
    private val presenter by lazy { ProfileEditPresenter(presenterOwner, lifecycleOwner!!) }
    private val presenterOwner: MvpComponent<ProfileEditView, ProfileEditApi, Void> by lazy { MvpComponent(view, ProfileEditApiImpl(), null) }
    /**
     * The callback handed to the view dismisses the hosting sheet.
     */
    private val view by lazy { ProfileEditViewImpl(context) { fragment.dismissAllowingStateLoss() } }

    init {
        inflateLayout(R.layout.fragment_gender_picker, true)
    }

    private fun setSelectView(selected: View) {
        selected.setSelected(true)
        selectedView = selected
    }

    /**
     * A null view skips the highlight change but still submits. For example, tapping tv_man clears
     * the old highlight, selects tv_man and sends gender = 1.
     */
    fun selectGender(v: View?, selectedGender: Int) {
        if(null != v) {
            selectedView?.setSelected(false)
            setSelectView(v)
        }
        presenter.submitProfileEdit(MyProfileEditReq(gender = selectedGender, id = commitId))
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            // Closing only dismisses the sheet and sends no request.
            R.id.iv_close -> fragment.dismissAllowingStateLoss()
            R.id.tv_woman -> selectGender(view, 2)
            R.id.tv_man -> selectGender(view, 1)
            R.id.tv_secret -> selectGender(view, 3)
            R.id.tv_no -> selectGender(view, 4)
        }
    }

    override fun onParentAttached(view: IntentProvider, fragment: IntentProvider?) {
        findViewById<TextView>(com.zalvolia.health.R.id.tv_no).bind(this)
        findViewById<TextView>(com.zalvolia.health.R.id.tv_man).bind(this)
        findViewById<TextView>(com.zalvolia.health.R.id.tv_woman).bind(this)
        findViewById<TextView>(com.zalvolia.health.R.id.tv_secret).bind(this)
        findViewById<ImageView>(com.zalvolia.health.R.id.iv_close).bind(this)
        // This sets the initial highlight only, and no request is sent. Codes 1, 2 and 3 map to
        // man, woman and secret; any other value, including the fragment's default of 0,
        // highlights tv_no.
        when(gender) {
            1 -> setSelectView(findViewById<TextView>(com.zalvolia.health.R.id.tv_man))
            2 -> setSelectView(findViewById<TextView>(com.zalvolia.health.R.id.tv_woman))
            3 -> setSelectView(findViewById<TextView>(com.zalvolia.health.R.id.tv_secret))
            else -> setSelectView(findViewById<TextView>(com.zalvolia.health.R.id.tv_no))
        }
    }

}
