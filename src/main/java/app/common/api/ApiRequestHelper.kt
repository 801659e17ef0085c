package app.common.api

import app.ui2.EditablePreferences
import com.zalvolia.health.basic.BaseActivity

/**
 * Lazily creates the preferences helper of an activity and a check result read through it.
 */
class ApiRequestHelper (
	val activity: BaseActivity
) {

	/**
	 * Returns the same EditablePreferences each time, created from the activity on the first call.
	 */
	fun getRequestHelper(): EditablePreferences {
		return this.requestHelper
	}

	@get:JvmName("requestHelperValue")
	private val requestHelper by lazy { EditablePreferences(this.activity) }

	private val loginStatusCheck by lazy {
		this.getRequestHelper().read<Boolean>(NotificationPermissionCheck(this))
	}

}
