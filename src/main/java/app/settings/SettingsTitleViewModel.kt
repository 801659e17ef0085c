/*
 * Keeps the settings screen title in LiveData, initialised from Y.a(2873).
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge.Y

class SettingsTitleViewModel : ViewModel() {
    val titleState = MutableLiveData<String>(Y.a(2873))
}
