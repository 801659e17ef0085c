package app.policy

import app.ui2.LogErrorAction

object ErrorPolicy {
    /**
     * Builds the error log action for tag from two label/value pairs and a closing detail.
     */
    @JvmStatic
    fun create(
        tag: String,
        label: String,
        value: String,
        msgLabel: String,
        msg: String,
        detail: String,
        exception: Exception?
    ): LogErrorAction {
        return LogErrorAction(tag, "$label: $value, $msgLabel: $msg, $detail", exception)
    }
}
