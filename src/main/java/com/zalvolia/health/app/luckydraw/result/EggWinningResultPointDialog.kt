/*
 * Shows a non-cancelable dialog, 281dp wide, that reports how many points a lucky draw produced.
 * newInstance stores the point count in the argument bundle, and the lazy points field reads it
 * back under the same key. onCreateView writes the count into tv_point, but a title from the base
 * class's mCopiesExpand replaces it. onStart then sets the window width.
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
import kotlinx.android.synthetic.main.fragment_winning_result_point_egg.view.*
import app.bridge.Y

class EggWinningResultPointDialog :BaseEquipDialogFragment(){

    /**
     * Resolved once on first access, which happens in onCreateView; null arguments give
     * DEFAULT_VALUE, so the dialog then shows 0 points.
     */
    private val points by lazy { arguments?.getInt(Y.a(4681)) ?: DEFAULT_VALUE }

    companion object {
        private const val DEFAULT_VALUE = 0

        fun newInstance(points: Int): EggWinningResultPointDialog {
            return EggWinningResultPointDialog().apply {
                // The key must match the one read by points, otherwise the count silently falls
                // back to 0.
                arguments = bundleOf(Y.a(4681) to points)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTranslucent(true)
        // Back presses and outside touches no longer dismiss, so closing depends on the click
        // handler bound to iv_close.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_winning_result_point_egg, container, false)

        val contentExpand = mCopiesExpand.contentExpand
        if (TextUtils.isEmpty(contentExpand)) {
            view.tv_content_expand.visibility = View.GONE
        } else {
            view.tv_content_expand.visibility = View.VISIBLE
            view.tv_content_expand.text = contentExpand
        }

        // The formatted resource is used only when mCopiesExpand.title is null; with no title and
        // points 120, the resource is filled with 120.
        view.tv_point.text = mCopiesExpand.title ?: getString(R.string.lucky_draw_result_point, points)

        view.iv_close.bindClick(ViewClickHandler(this))
        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has started, so the width is applied here; the
        // height keeps whatever the layout parameters already hold.
        dialog?.window?.apply {
            val params = attributes
            params.width = Utils.DensityHelper.dpToPx(requireContext(), 281f)
            attributes = params
        }
    }


}
