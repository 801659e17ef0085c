/*
 * Describes the settings navigation targets. Each method carries a ClassBinding that names an
 * activity, and gotoMainTab tags its tab argument with the ModeKey gotoMainTab.
 */
package app.settings

import annotations.ClassBinding
import annotations.ModeKey
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.home.mine.settings.account.AccountSettingsActivity
import com.zalvolia.health.app.home.mine.settings.advertise.AdvertiseSettingsActivity
import com.zalvolia.health.app.home.mine.settings.message.MessageSettingsActivity

interface Navigator {
    @ClassBinding(MainActivity::class)
    fun gotoMainTab(@ModeKey("gotoMainTab") tab: Int)

    @ClassBinding(AccountSettingsActivity::class)
    fun openAccountSettings()

    @ClassBinding(MessageSettingsActivity::class)
    fun openMessageSettings()

    @ClassBinding(AdvertiseSettingsActivity::class)
    fun openAdvertiseSettings()
}
