/*
 * Declares navigation targets. Each method is bound to the activity it opens, and each ModeKey
 * names the key that carries a parameter.
 */
package app.weldetor

import annotations.ClassBinding
import annotations.ModeKey
import com.zalvolia.health.app.agreement.tc.LoginActivity
import com.zalvolia.health.app.dynamic.detail.DynamicDetailActivity
import com.zalvolia.health.app.luckydraw.award.WinningRecordsActivity

interface WeldeTorNavigator {
    @ClassBinding(clazz = LoginActivity::class)
    fun openLogin()

    @ClassBinding(clazz = WinningRecordsActivity::class)
    fun openWinningRecords(@ModeKey(key = "id") id: Int, @ModeKey(key = "type") type: Int)

    /**
     * WeldeTorMessageHandler calls this with the displayed id of a redirect to page 25, once that
     * id has been parsed as an integer.
     */
    @ClassBinding(clazz = DynamicDetailActivity::class)
    fun openDynamicDetail(@ModeKey(key = "id") id: Int)
}
