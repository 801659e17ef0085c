/*
 * Declares the views and four variables of the fragment_mobile_binding layout binding. This class
 * keeps thirteen of the views passed to its constructor and exposes the variables through getters,
 * while a subclass supplies the setters and the binding logic. inflate goes through
 * ViewDataBinding.inflateInternal, so the library creates the concrete binding for that layout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import areacode.AreaCodeAdapter;
import app.account.AccountViewModel;
import app.sms.SmsNavigator;
import app.sms.SmsRequester;

public abstract class ProfileFormBindingBase extends ViewDataBinding  {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Read through the getters below; the names do not follow the types, since mFormState holds an
     * AreaCodeAdapter and mContactInfo an SmsNavigator.
     */
    public AreaCodeAdapter mFormState;
    public AccountViewModel mProfile;
    public SmsNavigator mContactInfo;
    public SmsRequester mAddressInfo;

	public final EditText primaryEdit;
	public final EditText secondaryEdit;

	public final ImageView leftIcon;
	public final ImageView rightIcon;
	public final ImageView clearIcon;
	public final ImageView toggleIcon;

	public final AppCompatSpinner countrySpinner;

	public final TextView titleLabel;
	public final TextView subtitleLabel;
	public final TextView errorLabel;
	public final TextView hintLabel;
	public final TextView counterLabel;
	public final TextView footerLabel;

    public ProfileFormBindingBase(Object bindingComponent, View root, int localFieldCount
        , View startGuideline
        , EditText primaryEditText
        , EditText secondaryEditText
        , View endGuideline
        , Guideline iconGuideline
        , Guideline bottomGuideline
        , ImageView leftImageView
        , ImageView rightImageView
        , ImageView clearImageView
        , ImageView passwordImageView
        , ImageView toggleImageView
        , View blankGuideline
        , AppCompatSpinner contactSpinnerFrame
        , TextView titleTextView
        , TextView primeErrorTextView
        , TextView secondaryTextView
        , TextView primeGlanceTextView
        , TextView primeCounterTextView
        , TextView bottomGlanceTextView
        , TextView secondaryErrorTextView
        , TextView supTitleTextView
        , TextView supTipsTextView
        , TextView trailingTextView
    ) {

        // localFieldCount sizes the observer slots a subclass can register.
        super(bindingComponent, root, localFieldCount);

        this.primaryEdit = primaryEditText;
        this.secondaryEdit = secondaryEditText;

        this.leftIcon = leftImageView;
        this.rightIcon = rightImageView;
        this.clearIcon = clearImageView;
        this.toggleIcon = toggleImageView;

        this.countrySpinner = contactSpinnerFrame;

        // Fields are assigned by parameter position, not by name: subtitleLabel takes
        // secondaryTextView, errorLabel primeCounterTextView, hintLabel bottomGlanceTextView,
        // counterLabel secondaryErrorTextView and footerLabel supTitleTextView.
        this.titleLabel = titleTextView;
        this.subtitleLabel = secondaryTextView;
        this.errorLabel = primeCounterTextView;
        this.hintLabel = bottomGlanceTextView;
        this.counterLabel = secondaryErrorTextView;
        this.footerLabel = supTitleTextView;
    }

    public static ProfileFormBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The null component makes the library use its default binding component; the generic
        // return type is inferred as this class.
        return ViewDataBinding.inflateInternal(inflater, com.hangseng.gbawellness.R.layout.fragment_mobile_binding, root, attachToRoot, null);
    }

    public AreaCodeAdapter getFormState() {
        return mFormState;
    }

    public AccountViewModel getProfile() {
        return mProfile;
    }

    public SmsNavigator getContactInfo() {
        return mContactInfo;
    }

    public SmsRequester getAddressInfo() {
        return mAddressInfo;
    }

    /**
     * Subclasses implement these four setters; the getters above only return the stored fields.
     */
    public abstract void setFormState(AreaCodeAdapter formState);

    public abstract void setProfile(AccountViewModel profile);

    public abstract void setContactInfo(SmsNavigator contactInfo);

    public abstract void setAddressInfo(SmsRequester addressInfo);

}
