package app.msg

import annotations.ClassBinding
import annotations.ResultKey
import com.zalvolia.health.app.msg.detail.MessageCenterDetailsActivity
import com.zalvolia.retrofit_data.entity.resposne.MessageCenterInfo

interface MessageCenterRouter {
    /**
     * Opens MessageCenterDetailsActivity; info is bound under result key "data".
     */
    @ClassBinding(clazz = MessageCenterDetailsActivity::class)
    fun openDetail(@ResultKey(key = "data") info: MessageCenterInfo)
}
