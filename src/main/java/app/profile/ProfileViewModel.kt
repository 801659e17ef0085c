package app.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.health.dashboard.createBooleanLiveData
import app.health.dashboard.createLiveData
import com.zalvolia.health.extension.withValue
import app.bridge.Y

/**
 * Profile screen state. Every text field starts from the same initial string, and saving starts
 * false.
 */
class ProfileViewModel : ViewModel() {

	/**
	 * 昵称最大输入长度
	 */
	val inputLimit = MutableLiveData<Int>().withValue(13)

	val nickname = Y.a(5715).createLiveData()

	val email = Y.a(5715).createLiveData()

	val mobile = Y.a(5715).createLiveData()

	/**
	 * Fixed mask text; this model holds no password value.
	 */
	val maskedPassword = "****".createLiveData()

	val remark = Y.a(5715).createLiveData()

	init {
		// 等级
		MutableLiveData<String>().withValue("\u9752\u94dc\u4f1a\u5458")
		// 记分
		MutableLiveData<String>().withValue("0")
	}

	val isLoading = MutableLiveData<Boolean>().apply { value = false }

	/**
	 * 是否保存中
	 */
	val isSaving = false.createBooleanLiveData()

}
