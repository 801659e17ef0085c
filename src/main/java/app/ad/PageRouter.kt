/*
 * Declares navigation entry points, each bound by annotation to one activity class;
 * openDynamicDetail marks its id parameter with the key "id", and the other two take no arguments.
 */
package app.ad

import annotations.ClassBinding
import annotations.ModeKey
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.dynamic.detail.DynamicDetailActivity
import com.zalvolia.health.app.weldetor.WeldeTorActivity

interface PageRouter {
    @ClassBinding(LoginOptionViaActivity::class)
    fun openLoginOption()

    @ClassBinding(DynamicDetailActivity::class)
    fun openDynamicDetail(@ModeKey("id") id: Int)

    @ClassBinding(WeldeTorActivity::class)
    fun openWeldeTor()
}
