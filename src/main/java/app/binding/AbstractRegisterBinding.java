/*
 * Abstract data-binding base for a registration screen. The constructor stores the root
 * RegisterComponent along with the text fields, icon, country spinner and text views. Subclasses
 * supply three setters that feed in the SmsViewModel, the click actions and the enabled flag.
 * RegisterBindingImpl is the concrete subclass that turns those inputs into view state.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zalvolia.health.app.login.register.RegisterComponent;

import app.sms2.SmsViewModel;

/**
 * 注册页面数据绑定抽象基类
 * 负责注册页面与 ViewModel 和各个 UI 组件的数据绑定
 */
public abstract class AbstractRegisterBinding extends ViewDataBinding {

    // 注册页面根布局组件
    public final RegisterComponent registerView;

    public final EditText mobileEdit;

    public final EditText passwordEdit;

    public final EditText codeEdit;

    public final ImageView clearIcon;

    public final AppCompatSpinner countrySpinner;

    public final TextView hintText;

    public final TextView submitButton;

    public final TextView titleText;

    public final TextView errorText;

    public final TextView agreeButton;

    public final TextView sendCodeButton;

    // 控制部分视图的可见性
    public Boolean enabled;

    /**
     * Supplies the LiveData values the subclass reads on each rebind. While it is null, the
     * subclass leaves the views at empty or default values.
     */
    public SmsViewModel viewModel;

    // 点击操作回调
    public RegisterComponent.RegisterActions actions;

    /**
     * Both Guideline arguments and the second and sixth TextView are accepted but not kept. The
     * other arguments map in order; for example, the first TextView becomes hintText and the
     * eighth becomes sendCodeButton.
     */
    public AbstractRegisterBinding(Object obj, View view, int i, RegisterComponent registerComponent, EditText editText, EditText editText2, EditText editText3, Guideline guideline, Guideline guideline2, ImageView imageView, AppCompatSpinner appCompatSpinner, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        super(obj, view, i);
        this.registerView = registerComponent;
        this.mobileEdit = editText;
        this.passwordEdit = editText2;
        this.codeEdit = editText3;
        this.clearIcon = imageView;
        this.countrySpinner = appCompatSpinner;
        this.hintText = textView;
        this.submitButton = textView3;
        this.titleText = textView4;
        this.errorText = textView5;
        this.agreeButton = textView7;
        this.sendCodeButton = textView8;
    }

    /**
     * In RegisterBindingImpl each setter stores its value in the matching field, marks its own
     * dirty bit and requests a rebind.
     */
    public abstract void setActions(RegisterComponent.RegisterActions registerActions);

    public abstract void setEnabled(Boolean bool);

    public abstract void setViewModel(SmsViewModel smsViewModel);
}
