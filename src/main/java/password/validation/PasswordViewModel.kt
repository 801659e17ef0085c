package password.validation

import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import watcher.TextWatcherAdapter
import b1.d0_2
import b1.r_2
import com.zalvolia.health.extension.withInitialValue
import app.bridge.Y

/**
 * Holds the state of both password fields and the submit button.
 */
class PasswordViewModel : d0_2() {
  val firstPassword: r_2<String> = app.health.dashboard.LiveDataFactory.create(Y.a(3301))
  /**
   * Both error flags start hidden, and the watchers clear them again on each edit.
   */
  val firstPwdErrorVisible: r_2<Boolean> = r_2<Boolean>().withInitialValue(false)

  val firstPwdError: r_2<String> = app.health.dashboard.LiveDataFactory.create(Y.a(3301))
  val secondPassword: r_2<String> = app.health.dashboard.LiveDataFactory.create(Y.a(3301))
  val secondPwdErrorVisible: r_2<Boolean> = app.health.dashboard.BooleanLiveDataFactory.create(false)
  val secondPwdError: r_2<String> = app.health.dashboard.LiveDataFactory.create(Y.a(3301))
  /**
   * Submit starts enabled.
   */
  val submitEnabled: r_2<Boolean> = r_2<Boolean>().withInitialValue(true)
  val submitEnabledState: r_2<Boolean> = app.health.dashboard.BooleanLiveDataFactory.create(true)
  /**
   * Both fields start masked.
   */
  val firstPasswordTransform = r_2<TransformationMethod>().withInitialValue(PasswordTransformationMethod.getInstance());
  val secondPasswordTransform = r_2<TransformationMethod>().withInitialValue(PasswordTransformationMethod.getInstance());

  /**
   * Each adapter attaches a watcher bound to this view model, so typing updates the matching
   * password and hides its error.
   */
  val firstInputEvent: TextWatcherAdapter = image.FragmentHelper.createAdapter {
    it.addWatcher(FirstPasswordWatcher(this));
  };
  val secondInputEvent: TextWatcherAdapter = image.FragmentHelper.createAdapter {
    it.addWatcher(SecondPasswordWatcher(this));
  };
}
