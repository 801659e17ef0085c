package app.msg

import annotations.ClassBinding
import annotations.ExtrasMarker
import android.os.Bundle
import com.zalvolia.health.app.msg.detail.MessageCenterDetailsActivity

interface MessageCenterRouter {
    /**
     * Opens MessageCenterDetailsActivity with the extras given (the message under the key the
     * screen reads it with).
     */
    @ClassBinding(clazz = MessageCenterDetailsActivity::class)
    fun openDetail(@ExtrasMarker extras: Bundle)
}
