package com.zalvolia.health.basic

import android.os.Bundle
import android.view.View

/**
 * Dialog base for prize results: texts configured by the caller (title, content, extra line),
 * an optional background drawable and an optional OK button text, each set before show().
 */
open class BaseEquipDialogFragment : BaseDialogFragment() {

    class CopiesExpand(
        val title: String? = null,
        val content: String? = null,
        val contentExpand: String? = null
    ) {
        val first: String? get() = title
        val second: String? get() = content
        val third: String? get() = contentExpand
    }

    var mCopiesExpand = CopiesExpand()
    var mBackgroundResourceId: Int? = null
    var mOkButtonTextString: String? = null

    fun setBackground(resId: Int): BaseEquipDialogFragment {
        mBackgroundResourceId = resId
        return this
    }

    fun setCopiesExpand(title: String?, content: String?, contentExpand: String?): BaseEquipDialogFragment {
        mCopiesExpand = CopiesExpand(title, content, contentExpand)
        return this
    }

    fun setOkButtonText(text: String?): BaseEquipDialogFragment {
        mOkButtonTextString = text
        return this
    }

    fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBackgroundResourceId?.let { view.setBackgroundResource(it) }
    }
}
