/*
 * Displays the drawn point count in a non-cancelable, translucent dialog whose window is fixed at
 * 281dp wide. The companion factory puts the count into the argument bundle, and the lazy points
 * property reads it back under the same key. The view inflated in onCreateView shows either that
 * count or a title supplied by the base class's mCopiesExpand, and onStart adjusts the window
 * width once the dialog exists.
 */
package com.zalvolia.health.app.luckydraw.result

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.eshop.click.ViewClickHandler
import app.ui2.Utils
import click.bindClick
import com.zalvolia.health.basic.BaseEquipDialogFragment
import com.hangseng.gbawellness.R
import kotlinx.android.synthetic.main.fragment_winning_result_point.view.*
import app.bridge.Y

class WinningResultPointDialog :BaseEquipDialogFragment(){

    /**
     * Falls back to DEFAULT_VALUE only when there are no arguments; the value is cached after the
     * first read.
     */
    private val points by lazy { arguments?.getInt(Y.a(2036)) ?: DEFAULT_VALUE }

    companion object {
        const val DEFAULT_VALUE = 0

        fun newInstance(points: Int): WinningResultPointDialog {
            return WinningResultPointDialog().apply {
                // This key is shared with the points property, and both must change together.
                arguments = bundleOf(Y.a(2036) to points)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTranslucent(true)
        // With cancelation off, only the handler on iv_close is left to close the dialog.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_winning_result_point, container, false)

        val contentExpand = mCopiesExpand.contentExpand
        // Either null or "" counts as empty, and then the extra text line takes no space.
        if(TextUtils.isEmpty(contentExpand)){
            view.tv_content_expand.visibility = View.GONE
        }else {
            view.tv_content_expand.visibility = View.VISIBLE
            view.tv_content_expand.text = contentExpand
        }

        // When mCopiesExpand.title is null, points is formatted into the string resource, so 30
        // points fills the resource with 30.
        view.tv_point.text = mCopiesExpand.title ?: getString(R.string.lucky_draw_result_point, points)

        view.iv_close.bindClick(ViewClickHandler(this))
        return view
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The window is reachable only after start, so the 281dp width is set here on each start.
        dialog?.window?.apply {
            val params = attributes
            params.width = Utils.DensityHelper.dpToPx(requireContext(), 281f)
            attributes = params
        }
    }


}
