/*
 * Holds screen state for a two-field password form: the text of each field, error text and
 * visibility flags, submit flags and transformation methods. firstInputEvent and secondInputEvent
 * each build a text watcher adapter whose watcher writes typed text back into this view model and
 * hides that field's error flag.
 */
package password.validation

import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import watcher.TextWatcherAdapter
import com.zalvolia.health.extension.withInitialValue
import app.bridge.Y

class PasswordViewModel : ViewModel() {
  /**
   * Password and error strings all start from the same Y.a(3301) value.
   */
  val firstPassword: MutableLiveData<String> = app.health.dashboard.LiveDataFactory.create(Y.a(3301))
  val firstPwdErrorVisible: MutableLiveData<Boolean> = MutableLiveData<Boolean>().withInitialValue(false)

  val firstPwdError: MutableLiveData<String> = app.health.dashboard.LiveDataFactory.create(Y.a(3301))
  val secondPassword: MutableLiveData<String> = app.health.dashboard.LiveDataFactory.create(Y.a(3301))
  val secondPwdErrorVisible: MutableLiveData<Boolean> = app.health.dashboard.BooleanLiveDataFactory.create(false)
  val secondPwdError: MutableLiveData<String> = app.health.dashboard.LiveDataFactory.create(Y.a(3301))
  /**
   * submitEnabled and submitEnabledState both start true but are set up through different helpers
   * and are separate objects.
   */
  val submitEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>().withInitialValue(true)
  val submitEnabledState: MutableLiveData<Boolean> = app.health.dashboard.BooleanLiveDataFactory.create(true)
  /**
   * Each field starts masked with the platform's shared PasswordTransformationMethod instance.
   */
  val firstPasswordTransform = MutableLiveData<TransformationMethod>().withInitialValue(PasswordTransformationMethod.getInstance());
  val secondPasswordTransform = MutableLiveData<TransformationMethod>().withInitialValue(PasswordTransformationMethod.getInstance());

  /**
   * The watcher keeps a reference to this view model, so typing in the bound field updates
   * firstPassword.
   */
  val firstInputEvent: TextWatcherAdapter = image.FragmentHelper.createAdapter {
    it.addWatcher(FirstPasswordWatcher(this));
  };
  val secondInputEvent: TextWatcherAdapter = image.FragmentHelper.createAdapter {
    it.addWatcher(SecondPasswordWatcher(this));
  };
}
