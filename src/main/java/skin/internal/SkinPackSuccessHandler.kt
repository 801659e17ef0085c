/*
 * Handles a successful skin pack response: with data, the update time becomes the pack id and the
 * three icons go to updatePackInfo; without data, all saved skin preferences are cleared through
 * ClearPrefsAction.
 */
package skin.internal

import com.zalvolia.health.skin.SkinManager
import com.zalvolia.retrofit_data.entity.resposne.SkinPackResp
import app.ui2.LogInfoAction

internal class SkinPackSuccessHandler(val skinManager: SkinManager) : (SkinPackResp) -> Unit {

    override operator fun invoke(resp: SkinPackResp) {
        val logAction = LogInfoAction("SkinManager", "call api success! $resp")
        // Logging is skipped in the PRO build.
        if ("PRO" != "PRO") logAction.invoke()

        val data = resp.data
        if (data != null) {
            skinManager.run { updatePackInfo(
                SkinManager.PackInfo(data.updateTime.toString(), data.icon1, data.icon2, data.icon3),
                true,
                forceRefresh)
            }
        }
        else {
            // If no preference store exists, nothing is cleared.
            skinManager.getEditablePreferences()?.run {
                edit2(ClearPrefsAction(skinManager))
                apply()
            }
        }
    }
}
