/*
 * Matches queue entries whose tag equals the given one via TextUtils.equals, so a null tag matches
 * none.
 */
package com.zalvolia.health.tools.dialog

import android.text.TextUtils

class TagMatcher(val tag: String?) : (DialogQueue.DialogAttachmentObserver) -> Boolean {
    override fun invoke(attachment: DialogQueue.DialogAttachmentObserver): Boolean {
        return TextUtils.equals(tag, attachment.tag)
    }
}
