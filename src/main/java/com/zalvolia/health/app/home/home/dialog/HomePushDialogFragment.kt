/*
 * Shows a push notice dialog built from the NormalHomeDialogInfo passed under the "data" argument:
 * an image, a title, a description, a close icon and a caption that leads to a linked page.
 * Tapping the caption turns linkPage into a GBAMessage, dispatches it through a MessageCenter
 * bound to this fragment and then dismisses the dialog. onStart sizes the window to the screen
 * width less a 30 dp margin.
 */
package com.zalvolia.health.app.home.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.zalvolia.health.basic.BaseDialogFragment
import com.zalvolia.retrofit_data.entity.resposne.NormalHomeDialogInfo
import app.binding.TitleSubtitleBinding
import app.ui2.Utils
import app.message.GBAMessage
import click.onClick
import com.zalvolia.health.push.MessageCenter

class HomePushDialogFragment : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isTranslucent = true
        this.isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = TitleSubtitleBinding.inflate(
            inflater,
            container,
            false
        )

        // The value is kept outside the let so the caption click sees the one read from the
        // argument; it stays 0 when there is no argument.
        var linkPage = 0
        arguments?.getParcelable<NormalHomeDialogInfo>(
            "data"
        )?.let {
            Glide.with(this).load(
                it.imageUrl
            ).into(binding.startIconView)
            // The info's title fills the subtitle slot and its des fills the title slot.
            binding.setSubtitle(
                it.title
            )
            binding.setTitle(
                it.des
            )
            linkPage = it.linkPage
            // A value of 0 means there is no linked page, so the caption is hidden.
            if (linkPage == 0) {
                binding.captionView.visibility = View.GONE
            } else {
                binding.captionView.visibility = View.VISIBLE
            }
        }
        binding.captionView.onClick {
            jumpToWebSite(
                linkPage
            )
            dismissAllowingStateLoss()
        }
        binding.endIconView.onClick {
            dismissAllowingStateLoss()
        }

        return binding.root
    }

    private fun jumpToWebSite(linkPage: Int) {
        // When typeOf returns null, nothing is dispatched, but the caption click still dismisses
        // the dialog.
        GBAMessage.typeOf(linkPage)?.let {
            MessageCenter(this, null).dispatcher.dispatch(it, true)
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // For example, a 1080 px screen where 30 dp is 90 px gives a window 990 px wide.
        window?.setLayout(
            Utils.getScreenWidth(this.requireContext()) - Utils.dpToPx(this.requireContext(), 30f),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
