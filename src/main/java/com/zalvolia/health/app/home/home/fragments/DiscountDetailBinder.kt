/*
 * Fills the discount detail screen from a loaded TailDetailData. It sets the toolbar title, loads
 * the banner image, and shows the subtitle and the HTML content as plain text. It then hands the
 * data back to the fragment to set up the bottom button. DiscountInformationFragment passes this
 * binder to callApi, which invokes it only on a successful response.
 */
package com.zalvolia.health.app.home.home.fragments

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.retrofit_data.entity.resposne.TailDetailData
import app.common.api.ToolbarHelper
import image.FragmentHelper
import app.ui2.TextViewBinder
import app.ui2.Utils

internal class DiscountDetailBinder(
    private val fragment: DiscountInformationFragment,
    private val fragmentView: View
) : (TailDetailData) -> Unit {
    override fun invoke(response: TailDetailData) {
        val baseActivity: BaseActivity = fragment.requireActivity() as BaseActivity

        val toolbar: Toolbar = fragmentView.findViewById(R.id.toolBar)
        ToolbarHelper(baseActivity, toolbar, true).setTitle(response.title)

        FragmentHelper.requestManager(fragmentView.context)
            .load(response.image)
            .into(fragmentView.findViewById<AppCompatImageView>(R.id.img_Banner))

        fragmentView.findViewById<TextView>(R.id.txt_Title).text = response.subtitle

        val txt_Content2 = fragmentView.findViewById<TextView>(R.id.txt_Content2)
        TextViewBinder.applyText(txt_Content2, Utils.html2Text(response.content))

        // buttonName must be stored before the button handling runs, because buttonStyle reads it
        // for the logged-in label.
        fragment.buttonName = response.buttonName
        fragment.handleBottomButtonStyleAndEvent(response)
    }

}
