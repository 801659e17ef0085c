/*
 * Holds LiveData for a three-field auth form. The first field has text, an error flag and a hint;
 * the second has text and an error flag; the third has text, an error flag and a validity flag.
 * The two TextWatchers copy each edit into the first and second fields' text and reset that
 * field's error to false, so a shown error goes away once the user types in that field.
 */
package app.login3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import watcher.TextWatcherAdapter
import app.health.dashboard.createBooleanLiveData
import app.health.dashboard.createLiveData
import image.FragmentHelper
import com.zalvolia.health.extension.withValue
import app.bridge.Y

/**
 * 包含：文本（输入），校验错误，未知（placeholder）
 */
class InputFormViewModel(@JvmField val isPhoneMode: Boolean) : ViewModel() {

	// region 电话号码输入或验证码输入

	@JvmField val firstText = Y.a(5444).createLiveData()

	@JvmField val firstError = MutableLiveData<Boolean>().withValue(false)

	/**
	 * placeholder描述
	 */
	@JvmField val firstHint = Y.a(5444).createLiveData()

	// endregion

	// region 密码输入

	@JvmField val secondText = Y.a(5444).createLiveData()

	@JvmField val secondError = false.createBooleanLiveData()

	// endregion

	// region 确认密码

	@JvmField val thirdText = Y.a(5444).createLiveData()

	/**
	 * 支持初始错误状态
	 */
	@JvmField val thirdError = MutableLiveData<Boolean>().withValue(true)

	/**
	 * 初始有效
	 */
	@JvmField val thirdValid = true.createBooleanLiveData()

	// endregion

	/**
	 * 首个输入框 TextWatcher
	 */
	@JvmField val firstWatcher: TextWatcherAdapter = FragmentHelper.textWatcher {
		it.onTextChanged {
			firstText.value = it.toString()
			firstError.value = false
		}
	}

	/**
	 * 第二个输入框
	 */
	@JvmField val secondWatcher: TextWatcherAdapter = FragmentHelper.textWatcher {
		it.onTextChanged {
			secondText.value = it.toString()
			secondError.value = false
		}
	}
}
