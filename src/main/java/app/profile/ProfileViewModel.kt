/*
 * Holds LiveData for the profile edit form: nickname, email, mobile, remark, a fixed masked
 * password, the nickname input limit, and loading and saving flags.
 */
package app.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.health.dashboard.createBooleanLiveData
import app.health.dashboard.createLiveData
import com.zalvolia.health.extension.withValue
import app.bridge.Y

class ProfileViewModel : ViewModel() {

	/**
	 * 昵称最大输入长度
	 */
	@JvmField val inputLimit = MutableLiveData<Int>().withValue(13)

	@JvmField val nickname = Y.a(5715).createLiveData()

	@JvmField val email = Y.a(5715).createLiveData()

	@JvmField val mobile = Y.a(5715).createLiveData()

	/**
	 * This is a constant mask, so this model holds no real password value.
	 */
	@JvmField val maskedPassword = "****".createLiveData()

	@JvmField val remark = Y.a(5715).createLiveData()

	init {
		// 等级
		MutableLiveData<String>().withValue("\u9752\u94dc\u4f1a\u5458")
		// 记分
		MutableLiveData<String>().withValue("0")
	}

	@JvmField val isLoading = MutableLiveData<Boolean>().apply { value = false }

	/**
	 * 是否保存中
	 */
	@JvmField val isSaving = false.createBooleanLiveData()

}
